/*
 * Handles a recording notification's delete action: in the background it removes the matching
 * recording through the repository, then dismisses that notification.
 */
package polis.app.callrecorder.ui.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.callrecorder.di.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.ReceiverComponents

/**
 * The delete action of a recording's notification (RecordingNotificationJob): deletes the recording
 * "delete_record_id" (file and row) and cancels the notification "notification_id".
 */
class DeleteRecordingBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "delete_recording") return
        // A missing extra gives -1, which is still looked up. When no record matches, nothing is
        // deleted, but the notification is still cancelled.
        val id = intent.getLongExtra("delete_record_id", -1L)
        val notificationId = intent.getIntExtra("notification_id", -1)
        val repository = (ReceiverComponents.getComponent(context) as AppComponent).recordingsRepository.get()
        // goAsync keeps the broadcast alive after onReceive returns; the finally block calls
        // finish() even if the delete throws.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                repository.getRecordById(id)?.let { repository.delete(it) }
                NotificationManagerCompat.from(context).cancel(notificationId)
            } finally {
                pending.finish()
            }
        }
    }
}
