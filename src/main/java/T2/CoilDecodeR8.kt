package T2

import android.graphics.Paint
import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.decode.ExifOrientationPolicy
import coil.decode.ImageSource
import coil.decode.ResourceMetadata
import coil.request.Options
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source

// R8 names of coil.decode (Coil 2.7.0), as BitmapFactoryDecoder.decode inlines them. Members that Coil keeps
// private are reached reflectively.

/** `BitmapFactoryDecoder`. */
typealias e_2 = BitmapFactoryDecoder

/** `DecodeResult(drawable, isSampled)`. */
typealias g_2 = DecodeResult

/** `ResourceMetadata` (an image source read from an Android resource). */
typealias n_2 = ResourceMetadata

private fun BitmapFactoryDecoder.field(name: String): Any? =
    BitmapFactoryDecoder::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

/** The decoder's image source (private `source`). */
val BitmapFactoryDecoder.a: ImageSource get() = field("source") as ImageSource

/** The decoder's request options (private `options`). */
val BitmapFactoryDecoder.b: Options get() = field("options") as Options

/** The decoder's EXIF orientation policy (private `exifOrientationPolicy`). */
val BitmapFactoryDecoder.d: ExifOrientationPolicy get() = field("exifOrientationPolicy") as ExifOrientationPolicy

/** `ImageSource.metadata`. */
fun ImageSource.a(): ImageSource.Metadata? = metadata

/** `ImageSource.source()`. */
fun ImageSource.b(): BufferedSource = source()

/** `ResourceMetadata.density`. */
val ResourceMetadata.i: Int get() = density

/** The decoder's `ExceptionCatchingSource(source)` (private to Coil): keeps the first read exception instead of throwing it. */
fun b_2(source: Source): ForwardingSource =
    Class.forName("coil.decode.BitmapFactoryDecoder\$ExceptionCatchingSource").getDeclaredConstructor(Source::class.java)
        .apply { isAccessible = true }.newInstance(source) as ForwardingSource

/** The exception an `ExceptionCatchingSource` kept (`getException()`), or null. */
val ForwardingSource.a: Exception?
    get() = javaClass.getDeclaredMethod("getException").apply { isAccessible = true }.invoke(this) as Exception?

/** Coil's `ExifData` (internal to Coil, so written here): [a] whether the image is flipped, [b] its rotation in degrees. */
class h(@JvmField val a: Boolean, @JvmField val b: Int) {
    companion object {
        /** `ExifData.NONE`: not flipped, not rotated. */
        @JvmField
        val c = h(false, 0)
    }
}

/** `ExifUtils` (its private `PAINT`, the paint that draws the transformed bitmap). */
object j_2 {
    @JvmField
    val a: Paint = Class.forName("coil.decode.ExifUtils").getDeclaredField("PAINT").apply { isAccessible = true }.get(null) as Paint
}

/** ExifUtils.kt's statics. */
object k {
    /** `RESPECT_PERFORMANCE_MIME_TYPES` (private): the MIME types whose EXIF is read under RESPECT_PERFORMANCE. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val a: Set<String> = Class.forName("coil.decode.ExifUtilsKt").getDeclaredField("RESPECT_PERFORMANCE_MIME_TYPES")
        .apply { isAccessible = true }.get(null) as Set<String>
}
