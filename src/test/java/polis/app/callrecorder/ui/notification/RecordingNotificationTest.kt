/*
 * Tests the import of a recording handed over by the helper app and the notifications that follow.
 * RecordingLoaderFromHelperService is started with the call's extras; the fake HelperProvider
 * serves the audio from a cache folder and deletes it on the deleteCacheFile call. The test then
 * expects the copied file, one database row and notification 11. The second test works the
 * notification's delete action, the summary's dismiss intent and the boot broadcast, which reset
 * the helper's id counter. setUp clears the settings, the database holder and posted notifications
 * first.
 */
package polis.app.callrecorder.ui.notification

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.model.CallRecord
import app.paging.DatabaseHolder
import app.settings.settingsDataStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import polis.app.callrecorder.CallRecorderApplication
import polis.app.callrecorder.DeviceBootReceiver
import polis.app.callrecorder.data.call.RecordingLoaderFromHelperService
import testutil.OtherAppProvider
import testutil.waitFor

/** A7 (a recording imported from the helper app) and A6 (its notification's actions, boot). */
@RunWith(RobolectricTestRunner::class)
class RecordingNotificationTest {
    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()
    /**
     * The shadow of this manager is asked for posted notifications by id.
     */
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val repository get() = app.appComponent.recordingsRepository.get()

    /** The helper app's provider: serves the files of its cache folder and deletes them on request. */
    class HelperProvider : OtherAppProvider() {
        // The same cacheDir/helper folder that importFromHelper writes into, so files the test
        // places there are the ones served.
        private val cache get() = File(context!!.cacheDir, "helper").apply { mkdirs() }
        // Serves the file named by the uri's last segment, read-only whatever mode is asked for.
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(cache, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
        // Returns a Bundle whose key is the method name; it is true only for deleteCacheFile when
        // the named file was deleted, and arg is read only for that method.
        override fun call(method: String, arg: String?, extras: Bundle?) =
            Bundle().apply { putBoolean(method, method == "deleteCacheFile" && File(cache, arg!!).delete()) }
    }

    @Before
    fun setUp() = runBlocking<Unit> {
        // Clears the stored settings, drops the database holder so a new database is opened, and
        // cancels notifications from earlier tests.
        app.settingsDataStore.edit { it.clear() }
        DatabaseHolder.INSTANCE = null
        app.appComponent.notificationHelper.get().cancelNotifications()
    }

    @After
    fun tearDown() {
        // Closes the database only if this test opened one.
        DatabaseHolder.INSTANCE?.close()
    }


    /** The helper app hands over a recording it made: the service copies it, saves its row and notifies. */
    private fun importFromHelper(name: String, audio: ByteArray): CallRecord {
        val provider = Robolectric.setupContentProvider(HelperProvider::class.java,
            "polis.app.callrecorder.unlimited.provider.RecordingContentProvider")
        // Puts the audio where HelperProvider will serve it.
        val cached = File(File(app.cacheDir, "helper").apply { mkdirs() }, name).apply { writeBytes(audio) }
        val intent = Intent(app, RecordingLoaderFromHelperService::class.java)
            .putExtra("PhoneNumber", "5550142").putExtra("ContactName", "Ann").putExtra("CallState", "Out")
            .putExtra("FileName", "cache/$name").putExtra("PhoneTime", 1_700_000_000_000L)
        // create then onStartCommand with flags 0 and start id 1.
        val service = Robolectric.buildService(RecordingLoaderFromHelperService::class.java, intent).create().startCommand(0, 1).get()
        assertTrue(provider != null)
        // The import ends when the service calls stopSelf.
        waitFor("the service to stop itself") { shadowOf(service).isStoppedBySelf }
        assertFalse("the helper's cache file is deleted", cached.exists())
        // The database is new from setUp, so exactly one row must exist.
        return runBlocking { repository.getAllRecords() }.single()
    }

    @Test
    fun importFromTheHelperAppCopiesTheFileSavesTheRowAndNotifies() {
        // Bytes 0..127, then -128 upward, repeating, so a truncated or misordered copy fails the
        // array comparison.
        val audio = ByteArray(3000) { it.toByte() }
        val record = importFromHelper("rec_5550142_Out.m4a", audio)

        val file = File(record.filePath)
        assertEquals(File(app.getExternalFilesDir(null), "rec_5550142_Out.m4a"), file)
        assertArrayEquals(audio, file.readBytes())
        assertEquals("5550142", record.number)
        assertEquals("Ann", record.name)
        assertEquals("Out", record.direction)
        assertEquals(1_700_000_000_000L, record.date)
        waitFor("the recording's notification") { shadowOf(manager).getNotification(11) != null }
    }

    @Test
    fun deleteActionRemovesTheRecordingAndSummaryDismissAndBootResetTheNotifications() {
        val record = importFromHelper("rec_5550142_Out.m4a", ByteArray(10))
        waitFor("the recording's notification") { shadowOf(manager).getNotification(11) != null }
        val helper = app.appComponent.notificationHelper.get()
        // After this one post the counter reads 11; dismissing the summary or booting brings it to
        // 10.
        assertEquals(11, helper.notificationId)
        // Kept now so its deleteIntent can be sent after the recording's notification is gone.
        val summary = shadowOf(manager).getNotification(3)
        val boot = ComponentName(app, DeviceBootReceiver::class.java)
        // By now the import has left the boot receiver enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(boot))

        // The notification's only action deletes this recording: file, row and notification go.
        shadowOf(manager).getNotification(11).actions.single().actionIntent.send()
        waitFor("the row to go") { runBlocking { repository.getAllRecords() }.isEmpty() }
        assertFalse(File(record.filePath).exists())
        waitFor("the notification to go") { shadowOf(manager).getNotification(11) == null }

        // Dismissing the group summary starts the ids again.
        summary.deleteIntent.send()
        waitFor("the id counter reset") { helper.notificationId == 10 }

        // Boot clears what is posted.
        helper.notificationId = 12
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        waitFor("boot to clear") { helper.notificationId == 10 }
        // The group summary, id 3, is gone after boot.
        assertNull(shadowOf(manager).getNotification(3))
    }
}
