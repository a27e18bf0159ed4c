/*
 * Routes broadcasts to one of several handlers chosen by kind at construction, with target holding
 * the object that kind works on. Kind 0 is a one-shot connectivity listener for a SyncTask:
 * registerConnectivityReceiver registers it, and the first broadcast received while the device is
 * connected enqueues the sync, unregisters the receiver and drops the target. Kinds 1 and 2
 * forward to an IntentHandler or a ServiceWorker. Kind 3 turns measurement broadcasts into tasks
 * posted on the app's scheduler, and any other kind updates a ConnectivityMonitor and notifies its
 * listener on reconnection.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.google.android.gms.internal.measurement.M3_2
import com.google.firebase.messaging.FirebaseMessaging
import connectivity.ConnectivityMonitor
import intents.IntentHandler
import measurement.MeasurementApp
import measurement.MeasurementFlags
import tasks.TaskRunnable
import worker.ServiceWorker

class GenericReceiver : BroadcastReceiver {
    /**
     * Mutable because kind 0 clears it after its single sync; its runtime type must match kind, or
     * onReceive throws ClassCastException.
     */
    var target: kotlin.Any?
    val kind: kotlin.Int
    
    constructor(kind: kotlin.Int, target: kotlin.Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Creates kind 0 with no target, so this receiver ignores every broadcast, because the kind 0
     * branch acts only on a non-null SyncTask.
     */
    constructor() : this(0, null) {
    }

    /**
     * Measurement receivers are always kind 3.
     */
    constructor(app: MeasurementApp) : this(3, app) {
    }
    
    /**
     * Assumes kind 0 with a SyncTask target, and registers on that task's messaging context for
     * the connectivity-change action so that onReceive can later start the sync.
     */
    fun registerConnectivityReceiver(): Unit {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        val filter: IntentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        (this.target as SyncTask).messaging.context.registerReceiver(this, filter)
        return
    }
    
    override fun onReceive(context: Context, intent: Intent?): Unit {
        when (this.kind) {
            0 -> {
                // The nullable cast makes a broadcast arriving after the target was cleared, or
                // with no target at all, a no-op.
                val task = this.target as SyncTask?
                if (task != null && task.isDeviceConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)
                            || Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }
                    val syncTask = this.target as SyncTask
                    // A delay of zero seconds queues the sync with no wait.
                    FirebaseMessaging.enqueueTaskWithDelaySeconds(syncTask, 0L)
                    (this.target as SyncTask).messaging.context.unregisterReceiver(this)
                    // Clearing the target after unregistering turns any broadcast already in
                    // flight into a no-op, so each registration enqueues the sync at most once.
                    this.target = null
                }
            }
            // The intent is asserted non-null, so a null intent throws NullPointerException for
            // this kind.
            1 -> {
                (this.target as IntentHandler).handleIntent(intent!!)
            }
            2 -> {
                (this.target as ServiceWorker).handleBroadcast()
            }
            3 -> {
                val app: MeasurementApp = this.target as MeasurementApp
                // A missing intent or action is logged as a warning and otherwise ignored.
                if (intent == null) {
                    val logger = app.logger
                    MeasurementApp.checkInitialized(logger)
                    logger.warning.log("App receiver called with null intent")
                } else {
                    val action: kotlin.String? = intent.action
                    if (action == null) {
                        val logger = app.logger
                        MeasurementApp.checkInitialized(logger)
                        logger.warning.log("App receiver called with null action")
                    } else if (action == "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                        M3_2.a()
                        // Each action schedules work only when its flag is on; with the flag off,
                        // the broadcast is dropped without logging.
                        if (app.flags.isEnabled(null, MeasurementFlags.SGTM_TRIGGERS)) {
                            val logger = app.logger
                            MeasurementApp.checkInitialized(logger)
                            logger.verbose.log("App receiver notified triggers are available")
                            val scheduler = app.scheduler
                            MeasurementApp.checkInitialized(scheduler)
                            // The work is posted to the scheduler rather than run inside
                            // onReceive; the integer passed to TaskRunnable is 10 for triggers and
                            // 9 for batches, and the app is attached as its target before posting.
                            val runnable = TaskRunnable(10)
                            runnable.target = app
                            scheduler.post(runnable)
                        }
                    } else if (action == "com.google.android.gms.measurement.BATCHES_AVAILABLE") {
                        if (app.flags.isEnabled(null, MeasurementFlags.SGTM_BATCHES)) {
                            val logger = app.logger
                            MeasurementApp.checkInitialized(logger)
                            logger.verbose.log("[sgtm] App Receiver notified batches are available")
                            val scheduler = app.scheduler
                            MeasurementApp.checkInitialized(scheduler)
                            val runnable = TaskRunnable(9)
                            runnable.target = app
                            scheduler.post(runnable)
                        }
                    } else {
                        // Any action other than the two recognized ones logs a warning and
                        // schedules nothing.
                        val logger = app.logger
                        MeasurementApp.checkInitialized(logger)
                        logger.warning.log("App receiver called with unknown action")
                    }
                }
            }
            else -> {
                val monitor = this.target as ConnectivityMonitor
                // The previous state is kept to detect a change: going from false to true logs and
                // notifies, while true followed by true does nothing.
                val wasConnected: kotlin.Boolean = monitor.connected
                monitor.connected = ConnectivityMonitor.isConnected(context)
                if (wasConnected != (this.target as ConnectivityMonitor).connected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + (this.target as ConnectivityMonitor).connected)
                    }
                    val currentMonitor = this.target as ConnectivityMonitor
                    val holder = currentMonitor.listenerHolder
                    // Only a transition to connected reaches the listener; losing connectivity
                    // just updates the flag and logs.
                    if (currentMonitor.connected) {
                        // The listener is invoked while holding holder.lock.
                        synchronized(holder.lock) {
                            holder.listener.l()
                        }
                    }
                }
            }
        }
        return
    }
}
