@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package android.support.v4.media.session

import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.checkContentUriTriggerWorkerLimits

/** An R8-merged holder; this is its library member (the app's members are not written here). */
object a_2 {
    /** WorkManager's internal `checkContentUriTriggerWorkerLimits(database, configuration, continuation)`. */
    @JvmStatic
    fun p(database: WorkDatabase, configuration: Configuration, continuation: WorkContinuationImpl) =
        checkContentUriTriggerWorkerLimits(database, configuration, continuation)
}
