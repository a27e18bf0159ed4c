// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging is not served):
// only the members app code calls (GenericReceiver's sync kind).
package com.google.firebase.messaging

import android.content.Context
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class FirebaseMessaging(context: Context) {
    /** The application context, where the connectivity receiver is registered. */
    @JvmField
    val context: Context = context.applicationContext

    companion object {
        private var syncExecutor: ScheduledExecutorService? = null

        /** Runs task on the one shared sync thread once delaySeconds have passed. */
        @JvmStatic
        fun enqueueTaskWithDelaySeconds(task: Runnable, delaySeconds: Long) {
            synchronized(FirebaseMessaging::class.java) {
                val executor = syncExecutor
                    ?: ScheduledThreadPoolExecutor(1) { Thread(it, "Firebase-Messaging-Sync") }.also { syncExecutor = it }
                executor.schedule(task, delaySeconds, TimeUnit.SECONDS)
            }
        }
    }
}
