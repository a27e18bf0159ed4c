package b3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import coil.request.ImageRequest
import coil.request.Options
import coil.size.Scale
import coil.size.Size

// R8 names of coil.request (Coil 2.7.0).

/** `ImageRequest`. */
typealias h = ImageRequest

/** `Options.context`. */
val Options.a: Context get() = context

/** `Options.config`. */
val Options.b: Bitmap.Config get() = config

/** `Options.colorSpace`. */
val Options.c: ColorSpace? get() = colorSpace

/** `Options.size`. */
val Options.d: Size get() = size

/** `Options.scale`. */
val Options.e: Scale get() = scale

/** `Options.allowInexactSize`. */
val Options.f: Boolean get() = allowInexactSize

/** `Options.allowRgb565`. */
val Options.g: Boolean get() = allowRgb565

/** `Options.premultipliedAlpha`. */
val Options.h: Boolean get() = premultipliedAlpha
