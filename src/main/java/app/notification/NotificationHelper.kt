/*
 * Holds the notification manager and creates the shared channel, then posts or clears the error,
 * importing and per-recording notifications. The channel is created in init on Android O and
 * later, so every builder that names it relies on a helper having been constructed. The mutable
 * notificationId counter is shared with RecordingNotificationJob, which increments it once per
 * recording notification; cancelNotifications puts it back to 10. The error, group summary and
 * importing notifications use the fixed ids 2, 3 and 5, below the recording ids, which start at
 * 11.
 */
package app.notification

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.callrecord.entity.CallRecordEntity
import app.settings.RecorderSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import polis.app.callrecorder.R

class NotificationHelper(val application: Application, val settings: RecorderSettings) {

    /**
     * It is nullable, so every caller posts through ?. and a null manager skips the post without
     * an error. init sets it.
     */
    var notificationManager: NotificationManagerCompat? = null
    var notificationId = 10

    init {
        logger.debug()
        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(application)
        }
        // Notification channels exist only from API 26. On older versions NotificationCompat
        // ignores the channel id passed to builders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationService = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val name = application.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("notification_chanel", name, importance)
            channel.enableLights(true)
            channel.enableVibration(true)
            // Creating a channel whose id already exists does not reset settings the user changed,
            // so constructing the helper again keeps them.
            notificationService.createNotificationChannel(channel)
        }
    }

    fun cancelNotifications() {
        notificationManager?.cancelAll()
        // Recording ids restart at 11 after a clear, reusing the ids of the notifications just
        // cancelled.
        notificationId = 10
        logger.debug()
    }

    /** The same as [cancelNotifications]. */
    fun cancelNotification() = cancelNotifications()

    /** Posts the notification for a saved recording (RecordingNotificationJob). */
    suspend fun showRecordingNotification(record: CallRecordEntity) = RecordingNotificationJob(this, record).run()

    fun launchErrorNotification() {
        // Each call makes a new Main-dispatcher scope. The job cancels it in its finally block, so
        // the scope ends with the job.
        CoroutineScope(Dispatchers.Main).launch {
            ErrorNotificationJob(this@NotificationHelper).run(this)
        }
    }

    /**
     * Unlike ErrorNotificationJob, this shows caller-supplied text and does not touch the settings
     * store. setOnlyAlertOnce keeps a repost under id 2 from alerting again while it is still
     * shown.
     */
    fun showErrorNotification(context: Context, errorText: String) {
        cancelNotifications()
        val googleIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/products/call-recorder/faq/"))
        val resultPendingIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            googleIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val br = NotificationCompat.Builder(context, "notification_chanel")
        br.setContentTitle(context.getString(R.string.error_during_recording))
        br.setContentText(errorText)
        br.setContentIntent(resultPendingIntent)
        br.setOnlyAlertOnce(true)
        br.setAutoCancel(true)
        br.setSmallIcon(R.drawable.ic_error)
        notificationManager?.notify(2, br.build())
    }

    /**
     * With showIt true, it removes the error notification (id 2), posts the importing notification
     * as id 5 and returns it. With false, it cancels id 5 and returns null.
     */
    fun showImportingNotification(showIt: Boolean): Notification? {
        val nm = notificationManager
        return if (showIt) {
            nm?.cancel(null, 2)
            val br = NotificationCompat.Builder(application, "notification_chanel")
            br.setContentTitle(application.getString(R.string.recording_settings_are_importing_to_helper))
            br.setSmallIcon(android.R.drawable.ic_popup_sync)
            br.setCategory(Notification.CATEGORY_CALL)
            val notification = br.build()
            nm?.notify(5, notification)
            notification
        } else {
            nm?.cancel(null, 5)
            null
        }
    }
}
