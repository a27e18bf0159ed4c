package x4

import android.os.Handler
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.internal.zzj
import com.google.android.play.core.review.internal.zzt

// R8 names of Play review's service connection (review 2.0.2, `com.google.android.play.core.review.internal`).

/** The in-app review service connection (`zzt`). */
typealias i_2 = zzt

/** The service's handler (`zzt.zzc()`), on which its calls run. */
fun zzt.a(): Handler = zzc()

/** The runnable the service posts for a call (`zzm(service, source, source, call)`): binds, then runs [call]. */
fun g_2(service: zzt, source: TaskCompletionSource<*>, completion: TaskCompletionSource<*>, call: zzj): Runnable =
    Class.forName("com.google.android.play.core.review.internal.zzm")
        .getDeclaredConstructor(zzt::class.java, TaskCompletionSource::class.java, TaskCompletionSource::class.java, zzj::class.java)
        .apply { isAccessible = true }.newInstance(service, source, completion, call) as Runnable
