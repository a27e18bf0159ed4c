@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package e3

import coil.size.Dimension
import coil.size.Scale
import coil.util.toPx

/** coil.util's `-Utils`. */
object e_2 {
    /** Coil's internal `dimension.toPx(scale)`: the pixel value, or Int.MIN_VALUE / Int.MAX_VALUE (by [scale]) when undefined. */
    @JvmStatic
    fun d(dimension: Dimension, scale: Scale): Int = dimension.toPx(scale)
}
