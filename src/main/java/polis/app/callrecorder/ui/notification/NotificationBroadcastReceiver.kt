package polis.app.callrecorder.ui.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.callrecorder.di.AppComponent
import ui.ReceiverComponents

/**
 * The delete intent of the recordings' group summary (RecordingNotificationJob): the user dismissed
 * the group, so its recording notifications are gone and their ids start again from 11.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "notification_cancelled") return
        (ReceiverComponents.getComponent(context) as AppComponent).notificationHelper.get().notificationId = 10
    }
}
