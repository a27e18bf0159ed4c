/*
 * Builds and posts one notification for a saved call recording. The notification has the contact
 * name as title, a call description, the contact photo cropped to a circle, a tap that opens
 * MainActivity and a Delete action broadcast to DeleteRecordingBroadcastReceiver. Its id comes
 * from the helper's shared counter, incremented first. The same id goes into the delete intent's
 * extras and is its request code. After posting, it enables DeviceBootReceiver. On Android N and
 * later it also posts a group summary under fixed id 3, in the same group as the recording
 * notifications.
 */
package app.notification

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.callrecord.entity.CallRecordEntity
import polis.app.callrecorder.DeviceBootReceiver
import polis.app.callrecorder.R
import polis.app.callrecorder.ui.main.MainActivity
import polis.app.callrecorder.ui.notification.DeleteRecordingBroadcastReceiver
import polis.app.callrecorder.ui.notification.NotificationBroadcastReceiver

class RecordingNotificationJob(
    private val notificationHelper: NotificationHelper,
    private val callInfo: CallRecordEntity
) {
    
    suspend fun run() {
        logger.debug()
        // The counter is incremented before use, so the notification and its delete action share
        // the new value. With the counter at 10 after a clear, the first recording gets id 11.
        notificationHelper.notificationId++
        val application: Application = notificationHelper.application
        val resultIntent = Intent(application, MainActivity::class.java)
        val resultPendingIntent = PendingIntent.getActivity(
            application, 0, resultIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationBuilder = NotificationCompat.Builder(application, "notification_chanel")
        notificationBuilder.setSmallIcon(R.drawable.ic_rec)
        notificationBuilder.setContentTitle(application.getContactDisplayName(callInfo.phoneNumber))
        notificationBuilder.setContentText(StorageUtils.formatCallText(StorageUtils.describeCall(callInfo)))
        val photoUri = application.getContactPhotoUri(callInfo.phoneNumber)
        // loadAvatar never throws and never returns null; a default avatar stands in for a missing
        // or unreadable photo.
        val contactPhoto = loadAvatar(application, photoUri)
        // Crop the contact photo into a circle for the large icon
        val size = Math.min(contactPhoto.width, contactPhoto.height)
        val circleBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(circleBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val clipPath = Path()
        // An oval in square bounds is a circle. Pixels outside it stay transparent, because a new
        // ARGB_8888 bitmap starts fully transparent.
        clipPath.addOval(RectF(0f, 0f, size.toFloat(), size.toFloat()), Path.Direction.CCW)
        canvas.clipPath(clipPath)
        canvas.drawBitmap(contactPhoto, 0f, 0f, paint)
        notificationBuilder.setLargeIcon(circleBitmap)
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setCategory(Notification.CATEGORY_CALL)
        // This group key matches the summary's, so on Android N and later the recordings collapse
        // under that summary.
        notificationBuilder.setGroup("notification_chanel")
        notificationBuilder.setContentIntent(resultPendingIntent)
        val deleteIntent = Intent(application, DeleteRecordingBroadcastReceiver::class.java)
        deleteIntent.action = "delete_recording"
        // The extras give the receiver the record id and this notification's id.
        deleteIntent.putExtra("delete_record_id", callInfo.id)
        deleteIntent.putExtra("notification_id", notificationHelper.notificationId)
        deleteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Using the notification id as request code keeps each recording's delete PendingIntent
        // distinct. A shared code with an equal intent would return the first PendingIntent with
        // its old extras, since extras are not compared.
        val deleteAction = PendingIntent.getBroadcast(
            application,
            notificationHelper.notificationId,
            deleteIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        notificationBuilder.addAction(
            NotificationCompat.Action(
                R.drawable.ic_delete_forever, application.getString(R.string.delete),
                deleteAction
            )
        )
        val nm = notificationHelper.notificationManager
        nm?.notify(notificationHelper.notificationId, notificationBuilder.build())
        logger.debug()

        // The boot receiver component is enabled each time a recording notification is posted.
        // DONT_KILL_APP stops the system from killing the app's process for this change.
        application.run {
            val receiver = ComponentName(
                applicationContext,
                DeviceBootReceiver::class.java
            )
            packageManager.setComponentEnabledSetting(
                receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }
        // Group summaries are honoured only from Android N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val groupingNotificationBuilder =
                NotificationCompat.Builder(application, "notification_chanel")
            groupingNotificationBuilder.setContentTitle(application.getString(R.string.new_recordings))
            val dismissIntent = Intent(
                application,
                NotificationBroadcastReceiver::class.java
            )
            dismissIntent.action = "notification_cancelled"
            // FLAG_CANCEL_CURRENT drops any earlier dismiss PendingIntent with request code 0 and
            // builds a fresh one each time.
            val dismissAction = PendingIntent.getBroadcast(
                application,
                0,
                dismissIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Swiping the summary away broadcasts "notification_cancelled" to
            // NotificationBroadcastReceiver.
            groupingNotificationBuilder.setDeleteIntent(dismissAction)
            groupingNotificationBuilder.setSmallIcon(R.drawable.ic_rec)
            groupingNotificationBuilder.setContentIntent(resultPendingIntent)
            groupingNotificationBuilder.setGroup("notification_chanel")
            groupingNotificationBuilder.setAutoCancel(true)
            groupingNotificationBuilder.setOnlyAlertOnce(true)
            groupingNotificationBuilder.setGroupSummary(true)
            // The fixed id 3 means each run updates the single summary rather than adding another.
            notificationHelper.notificationManager?.notify(
                3,
                groupingNotificationBuilder.build()
            )
        }
    }

    /**
     * Returns the decoded photo. Otherwise it returns the default avatar when the URI is null,
     * openInputStream returns null, decodeStream returns null, or any exception is thrown; the ?:
     * covers both null cases.
     */
    private fun loadAvatar(application: Application, photoUri: Uri?): Bitmap {
        return try {
            if (photoUri == null) {
                application.createDefaultAvatarBitmap()
            } else {
                application.contentResolver.openInputStream(photoUri)?.use { inputStream ->
                    BitmapFactory.decodeStream(inputStream)
                } ?: application.createDefaultAvatarBitmap()
            }
        } catch (e: Exception) {
            logger.error()
            application.createDefaultAvatarBitmap()
        }
    }
}
