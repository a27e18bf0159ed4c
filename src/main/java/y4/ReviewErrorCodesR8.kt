package y4

import com.google.android.play.core.review.model.zza

// R8 name of Play review's error-code tables (review 2.0.2, `com.google.android.play.core.review.model.zza`).

@Suppress("UNCHECKED_CAST")
object a_2 {
    /** Error code -> message ("The Play Store app is either not installed or not the official version." for -1). */
    @JvmField
    val a: Map<Int, String> = zza::class.java.getDeclaredField("zza").apply { isAccessible = true }.get(null) as Map<Int, String>

    /** Error code -> its ReviewErrorCode constant name (the documentation anchor), e.g. -1 -> "PLAY_STORE_NOT_FOUND". */
    @JvmField
    val b: Map<Int, String> = zza::class.java.getDeclaredField("zzb").apply { isAccessible = true }.get(null) as Map<Int, String>
}
