@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package I2

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import androidx.work.Logger
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.wmJobScheduler

// R8 names of androidx.work.impl.background.systemjob (work-runtime 2.10.0).

/** `SystemJobScheduler`'s static helpers (not public; called reflectively). */
object d_2 {
    /** Its log tag, "WM-SystemJobScheduler". */
    @JvmField
    val f: String = Logger.tagWithPrefix("SystemJobScheduler")

    /** `getPendingJobs(context, jobScheduler)`: this app's pending jobs, or null when they can't be read. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(context: Context, jobScheduler: JobScheduler): List<JobInfo>? =
        SystemJobScheduler::class.java.getDeclaredMethod("getPendingJobs", Context::class.java, JobScheduler::class.java)
            .apply { isAccessible = true }.invoke(null, context, jobScheduler) as List<JobInfo>?

    /** `cancelJobById(jobScheduler, id)`: cancels one job, logging any failure. */
    @JvmStatic
    fun c(jobScheduler: JobScheduler, id: Int) {
        SystemJobScheduler::class.java.getDeclaredMethod("cancelJobById", JobScheduler::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(null, jobScheduler, id)
    }
}

/** The API-34 job-scheduler helper. */
object a_2 {
    /** The internal `context.wmJobScheduler`: WorkManager's own job-scheduler namespace (API 34 and up). */
    @JvmStatic
    fun b(context: Context): JobScheduler = context.wmJobScheduler
}
