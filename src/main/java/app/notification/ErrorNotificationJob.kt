/*
 * Marks the last recording as failed in the settings store, clears the helper's notifications and
 * posts an auto-cancelling error notification whose tap opens a troubleshooting web page. The
 * caller's scope is cancelled when the work finishes or throws, so each scope passed in serves one
 * run.
 */
package app.notification

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.datastore.preferences.core.edit
import app.settings.settingsDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import polis.app.callrecorder.R

class ErrorNotificationJob(private val notificationHelper: NotificationHelper) {
    suspend fun run(scope: CoroutineScope) {
        try {
            val settings = notificationHelper.settings
            // The failure flag is written before any notification work, so it is already stored
            // even if posting throws afterwards.
            settings.context.settingsDataStore.edit { preferences ->
                preferences[settings.isLastRecordingSuccessfulKey] = false
            }
            // This also resets the helper's id counter to 10, so the next recording notification
            // gets id 11 again.
            notificationHelper.cancelNotifications()
            val googleIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://vendor.example/products/call-recorder/faq/")
            )
            val application = notificationHelper.application
            // The current time, truncated to Int, is the request code, so a new error usually gets
            // its own PendingIntent instead of matching an earlier one.
            val resultPendingIntent = PendingIntent.getActivity(
                application,
                System.currentTimeMillis().toInt(),
                googleIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            val br = NotificationCompat.Builder(application, "notification_chanel")
            br.setContentTitle(application.getString(R.string.error_during_recording))
            br.setContentText(application.getString(R.string.tap_here_to_troubleshoot))
            br.setContentIntent(resultPendingIntent)
            br.setAutoCancel(true)
            br.setSmallIcon(R.drawable.ic_error)
            // Id 2 is shared with showErrorNotification, so either one replaces the other.
            // showImportingNotification cancels this id.
            notificationHelper.notificationManager?.notify(2, br.build())
        } finally {
            // This runs on success or exception. It cancels the scope that launchErrorNotification
            // created for this job.
            scope.cancel()
        }
    }
}

// The same job under the names PhoneCallReceiver launches it by.
typealias LaunchErrorNotificationJob = ErrorNotificationJob
typealias ShowErrorNotificationJob = ErrorNotificationJob
