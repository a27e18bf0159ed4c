/*
 * Handles boot broadcasts. The first receive pulls a NotificationHelper from the receiver
 * component under a lock, and when the action is ACTION_BOOT_COMPLETED, notifications are
 * cancelled through it.
 */
package polis.app.callrecorder

import android.content.Context
import android.content.Intent
import app.callrecorder.di.AppComponent
import app.callrecorder.di.AppEntryPoint
import app.notification.NotificationHelper
import receivers.BaseReceiver
import ui.ReceiverComponents

class DeviceBootReceiver : BaseReceiver() {
    lateinit var notification: NotificationHelper

    /**
     * Volatile, so a thread that reads true without the lock also sees the helper that was
     * assigned before the flag.
     */
    @Volatile
    var initialized = false
    val lock = Any()

    // Injects the dependencies once, with double-checked locking.
    fun inject(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    val appEntryPoint = ReceiverComponents.getComponent(context) as AppEntryPoint
                    val appComponent = appEntryPoint as AppComponent
                    notification = appComponent.notificationHelper.get()
                    initialized = true
                }
            }
        }
        // Runs on every receive, not only on the first injection.
        super.onReceive(context, intent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        inject(context, intent)

        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // Set by inject() just above, so the lateinit is initialized here.
            notification.cancelNotifications()
        }
    }
}
