package w4

import android.content.Context
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.internal.zzj
import com.google.android.play.core.review.zzi

// R8 names of Play review's ReviewManager core (review 2.0.2, `com.google.android.play.core.review.zzi`),
// as `ReviewManagerFactory.create(context).requestReviewFlow()` inlines it. Its members are not public,
// so they are reached reflectively.

/** The library's review core for [context] (`zzi(context)`), held as [impl]. */
class f_2(context: Context) {
    @JvmField
    val impl = zzi(context)

    /** The in-app review service (`zzi.zza`); null when the Play Store is missing or not the official one. */
    val a: x4.i_2?
        get() = zzi::class.java.getDeclaredField("zza").apply { isAccessible = true }.get(impl) as x4.i_2?

    /** The calling package name (`zzi.zzc`). */
    val b: String
        get() = zzi::class.java.getDeclaredField("zzc").apply { isAccessible = true }.get(impl) as String

    companion object {
        /** The library's "ReviewService" logger (static `zzi.zzb`). */
        @JvmField
        val c = Q1.p_2(zzi::class.java.getDeclaredField("zzb").apply { isAccessible = true }.get(null)
            as com.google.android.play.core.review.internal.zzi)
    }
}

/** The request-review-flow call (`zzf(core, source, source)`), run by the service once it is bound. */
fun d_2(manager: f_2, source: TaskCompletionSource<ReviewInfo>, completion: TaskCompletionSource<ReviewInfo>): zzj =
    Class.forName("com.google.android.play.core.review.zzf")
        .getDeclaredConstructor(zzi::class.java, TaskCompletionSource::class.java, TaskCompletionSource::class.java)
        .apply { isAccessible = true }.newInstance(manager.impl, source, completion) as zzj
