package Q1

import com.google.android.play.core.review.internal.zzi

// R8 name of Play review's internal logger (review 2.0.2, `com.google.android.play.core.review.internal.zzi`).

/** The PlayCore logger [impl]; its tag and formatter are private in the library, so they are read reflectively. */
class p_2(@JvmField val impl: zzi) {
    /** The logger's tag (`zzi.zza`), e.g. "ReviewService". */
    val b: String
        get() = zzi::class.java.getDeclaredField("zza").apply { isAccessible = true }.get(impl) as String

    /** Info log (`zzi.zzc`): written to "PlayCore" when that tag is loggable at INFO. */
    fun a(format: String, vararg args: Any?): Int = impl.zzc(format, *args)

    companion object {
        /** The logger's formatter (`zzi.zze`): "tag : " + the message formatted with [args] (Locale.US). */
        @JvmStatic
        fun d(tag: String, format: String, vararg args: Any?): String =
            zzi::class.java.getDeclaredMethod("zze", String::class.java, String::class.java, Array<Any>::class.java)
                .apply { isAccessible = true }.invoke(null, tag, format, args) as String
    }
}
