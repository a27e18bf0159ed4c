package c3

import coil.size.Dimension
import coil.size.Size

// R8 names of coil.size (Coil 2.7.0).

/** `Size(width, height)`. */
typealias h = Size

/** `Size.ORIGINAL`: the image's own size. */
val Size.Companion.c: Size get() = Size.ORIGINAL

/** `Size.width`. */
val Size.a: Dimension get() = width

/** `Size.height`. */
val Size.b: Dimension get() = height
