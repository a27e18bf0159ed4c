/*
 * Sets the color space BitmapFactory decodes into.
 */
package B8

import android.graphics.BitmapFactory
import android.graphics.ColorSpace

/** R8's API-26 outlines. */
object a_2 {
    /** `options.inPreferredColorSpace = colorSpace`. */
    @JvmStatic
    fun m(options: BitmapFactory.Options, colorSpace: ColorSpace) {
        // This Options field exists only from API 26, so callers must check the level first.
        options.inPreferredColorSpace = colorSpace
    }
}
