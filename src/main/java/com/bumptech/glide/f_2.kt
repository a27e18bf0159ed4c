package com.bumptech.glide

/** R8 name of Glide's RequestManager. */
typealias f_2 = RequestManager
