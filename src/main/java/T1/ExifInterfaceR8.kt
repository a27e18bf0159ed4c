package T1

import android.util.Log
import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

/** androidx `ExifInterface` read from [stream], as Coil's EXIF check inlines it. */
class g_2(stream: InputStream) {
    @JvmField
    val exif = ExifInterface(stream)

    /** The orientation tag (`getAttributeInt(TAG_ORIENTATION, ORIENTATION_NORMAL)`), 1 to 8. */
    fun c(): Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

    companion object {
        /** ExifInterface's static debug flag (`DEBUG`: its tag loggable at DEBUG); R8 reads it, nothing uses it. */
        @JvmField
        val l: Boolean = Log.isLoggable("ExifInterface", Log.DEBUG)
    }
}
