/*
 * Checks that the application's generated component hands one shared notification helper to a boot
 * receiver, and that a boot broadcast resets that helper's id and clears posted notifications. The
 * test drives the receiver directly under Robolectric and checks the result through the
 * notification manager's shadow.
 */
package app.callrecorder.di

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import polis.app.callrecorder.CallRecorderApplication
import polis.app.callrecorder.DeviceBootReceiver
import polis.app.callrecorder.R

/** The Application builds the graph, and a receiver takes its parts from it through Hilt. */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    @Test
    fun bootReceiverInjectsTheOneNotificationHelperAndClearsNotifications() {
        val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()
        val graph = app.generatedComponent() as AppComponent
        val helper = graph.notificationHelper.get()
        // Set to something other than 10, so the later check proves that onReceive reset the id.
        helper.notificationId = 14
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // One posted notification, so an empty list at the end shows the receiver cancelled it.
        manager.notify(12, NotificationCompat.Builder(app, "notification_chanel").setSmallIcon(R.drawable.ic_rec).build())

        val receiver = DeviceBootReceiver()
        receiver.onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        // assertSame, not assertEquals: the receiver must get the graph's own instance, not a
        // copy.
        assertSame(helper, receiver.notification)
        assertSame(graph.recorderSettings.get(), helper.settings)
        // The receiver reset the id from 14 to 10.
        assertEquals(10, helper.notificationId)
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
