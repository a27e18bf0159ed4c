package O2

import androidx.work.Logger
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.utils.EnqueueRunnable

/** `EnqueueRunnable` (work-runtime 2.10.0). */
object a_2 {
    /** Its log tag, "WM-EnqueueRunnable". */
    @JvmField
    val a: String = Logger.tagWithPrefix("EnqueueRunnable")

    /** `processContinuation(continuation)` (private; called reflectively): enqueues the chain, true when scheduling is needed. */
    @JvmStatic
    fun a(continuation: WorkContinuationImpl): Boolean =
        EnqueueRunnable::class.java.getDeclaredMethod("processContinuation", WorkContinuationImpl::class.java)
            .apply { isAccessible = true }.invoke(null, continuation) as Boolean
}
