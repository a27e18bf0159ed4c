/*
 * Drives MainActivity under Robolectric through the Recording and Storage settings pages and
 * checks where each choice ends up. The pick and type helpers click a row, wait for its dialog to
 * open, answer it and wait for it to close, so each step starts back on the page. The recording
 * test reads the choices back from the settings store, from the screen and from the calls
 * HelperProvider logs in the shared mirrored list. It then removes the helper package and fakes an
 * outgoing call so the app's own CallRecorderService records with those choices. The storage test
 * checks the page's totals and the periodic clean-up work scheduled for the chosen interval.
 */
package polis.app.callrecorder.ui.main

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.model.CallRecord
import app.settings.CallRecordingSettings
import app.settings.cleanStorageIntervalFlow
import app.settings.recordingEnabled
import app.storage.StorageUtils
import app.ui.permissions.HELPER_PACKAGE
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaRecorder
import polis.app.callrecorder.CallRecorderApplication
import polis.app.callrecorder.data.call.CallRecorderService
import polis.app.callrecorder.data.call.PhoneCallReceiver
import testutil.OtherAppProvider
import testutil.exists
import testutil.freshWorkManager
import testutil.openSettings
import testutil.settle
import testutil.unlockedApp
import testutil.waitFor

/** A13 and A14's screen: the recording and storage pages of the settings, opened from the top bar. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /** The helper app's provider: the settings mirrored to it. */
    class HelperProvider : OtherAppProvider() {
        /**
         * Logs every call's method name and extras in the companion's mirrored list, then answers
         * with an empty Bundle.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            mirrored += method to extras
            return Bundle()
        }
    }

    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()
    /**
     * A getter, so each use calls recorderSettings.get() again instead of holding one instance.
     */
    private val settings get() = app.appComponent.recorderSettings.get()

    /**
     * Not a rule on its own: it runs inside the RuleChain below, so the activity launches only
     * after unlockedApp has reset the app.
     */
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * outerRule runs first, so settings and the database are cleared before compose starts
     * MainActivity; in the other order the activity would start on the previous test's state.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(unlockedApp).around(compose)

    @After
    fun tearDown() {
        // mirrored lives in the companion object and outlives this instance, so it is emptied for
        // the next test.
        mirrored.clear()
        // Removes the delegate that freshWorkManager installs in the storage test, so later
        // WorkManager.getInstance calls don't return that test's instance.
        WorkManagerImpl.setDelegate(null)
    }

    /** A click on the page's [row], then [option] in its picker, which closes it. */
    private fun pick(row: String, option: String) {
        // substring = true matches any node whose text contains [row].
        compose.onNodeWithText(row, substring = true).performClick()
        // Waiting for the picker's Cancel button keeps the option click from running before the
        // dialog is composed.
        compose.settle { compose.exists("Cancel") }
        compose.onNodeWithText(option).performClick()
        compose.settle { !compose.exists("Cancel") }
    }

    /** A click on the page's [row], then [value] typed into its number dialog and OK. */
    private fun type(row: String, value: String) {
        compose.onNodeWithText(row, substring = true).performClick()
        compose.settle { compose.exists("OK") }
        // The dialog's text field is its only node with a SetText action; onNode fails if there is
        // not exactly one, and the replacement overwrites any prefilled value.
        compose.onNode(hasSetTextAction()).performTextReplacement(value)
        compose.onNodeWithText("OK").performClick()
        compose.settle { !compose.exists("OK") }
    }

    @Test
    fun recordingChoicesAreSavedMirroredToTheHelperAndUsedByTheNextCall() {
        // Registers a package under HELPER_PACKAGE so the app sees the helper as installed; the
        // next line serves its provider at the authority the app calls.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = HELPER_PACKAGE })
        Robolectric.setupContentProvider(HelperProvider::class.java, "$HELPER_PACKAGE.provider.RecordingContentProvider")
        compose.openSettings("Recording settings")
        compose.settle { compose.exists("Select file format") }

        pick("Select audio source", "Microphone")
        pick("Select file format", "mp4")
        // Commas are read as decimal points.
        type("Incoming call", "2,5")
        type("Outgoing call", "1")

        // The expected stored value: "2,5" becomes 2.5f and "1" becomes 1f.
        val chosen = CallRecordingSettings("mp4", MediaRecorder.AudioSource.MIC, 2.5f, 1f)
        // Each poll reads the DataStore flow's current first value; settle runs the main looper
        // between polls so the writes can finish.
        compose.settle { runBlocking { settings.recordingSettings.first() } == chosen }
        // The typed "1" is shown as the float 1.0.
        compose.settle { listOf("Microphone", "mp4", "2.5", "1.0").all(compose::exists) }
        // Outgoing call is the last field changed, so a mirrored call with CallDelayOut 1 must
        // also carry the three earlier choices checked below.
        compose.settle { mirrored.lastOrNull()?.second?.getFloat("CallDelayOut") == 1f }
        val (method, bundle) = mirrored.last()
        assertEquals("saveRecordingSettings", method)
        assertEquals("mp4", bundle!!.getString("FileFormat"))
        assertEquals(MediaRecorder.AudioSource.MIC, bundle.getInt("AudioSource"))
        assertEquals(2.5f, bundle.getFloat("CallDelayIn"))

        // Without the helper the app records the next call itself: an outgoing call, after its 1 s delay.
        shadowOf(app.packageManager).deletePackage(HELPER_PACKAGE)
        // Sets PhoneCallReceiver's shared fields to an idle call that never rang or went off hook,
        // whatever earlier broadcasts left in them.
        PhoneCallReceiver.lastCallState = TelephonyManager.CALL_STATE_IDLE
        PhoneCallReceiver.wasRinging = false
        PhoneCallReceiver.wasOffhook = false
        // The dialled number travels as the outgoing-call broadcast's phone number extra.
        app.sendBroadcast(Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5550142"))
        waitFor("the dialled number") { PhoneCallReceiver.lastNumber == "5550142" }
        // Going off hook after the outgoing-call broadcast starts the call.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.CALL_STATE_OFFHOOK)
        // After 1000 ms of main-looper time no recorder start is queued yet; after another 200 ms
        // one is, so the start falls between 1000 and 1200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertNull(recorderStart())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The start is only queued, so the service is built from that intent and given
        // onStartCommand with flags 0 and start id 1; recorderStart drains queued starts, skipping
        // those of other services.
        val controller = Robolectric.buildService(CallRecorderService::class.java, recorderStart()).create().startCommand(0, 1)
        val service = controller.get()
        waitFor("the recorder") { service.recorder != null }
        // The shadow logs the source, format, output path and state set on the MediaRecorder that
        // the service's recorder holds.
        val media: ShadowMediaRecorder = shadowOf(service.recorder!!.recorder)
        waitFor("recording") { media.state == ShadowMediaRecorder.STATE_RECORDING }
        assertEquals(MediaRecorder.AudioSource.MIC, media.audioSource)
        assertEquals(MediaRecorder.OutputFormat.MPEG_4, media.outputFormat)
        // The file name ends with the dialled number, the Out direction and the chosen format's
        // extension; the path is the failure message.
        assertTrue(media.outputPath, media.outputPath.endsWith("_5550142_Out.mp4"))

        // Going idle ends the call; destroying the service then lets it store the row this waits
        // for.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, TelephonyManager.CALL_STATE_IDLE)
        controller.destroy()
        val records = app.appComponent.recordingsRepository.get()
        waitFor("the saved row") { runBlocking { records.getAllRecords() }.isNotEmpty() }

        // The page's Recording switch stores the drawer's setting; its back arrow closes the page.
        compose.onNode(isToggleable() and hasAnySibling(hasText("Recording"))).performClick()
        compose.settle { runBlocking { settings.recordingEnabled.first() } == false }
        compose.onNodeWithContentDescription("Close").performClick()
        // Back on the settings list: the Storage entry is there and the recording page's rows are
        // gone.
        compose.settle { compose.exists("Storage") && !compose.exists("Select file format") }
    }

    /** The recording service's start, if the receiver asked for one (other services' starts are skipped). */
    private fun recorderStart(): Intent? = generateSequence { shadowOf(app).nextStartedService }
        .firstOrNull { it.component?.className == CallRecorderService::class.java.name }

    /**
     * Sets the call state the telephony shadow reports, broadcasts the matching state change, then
     * waits until PhoneCallReceiver.lastCallState equals callState.
     */
    private fun phoneState(state: String, callState: Int) {
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setCallState(callState)
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))
        waitFor("call state $callState") { PhoneCallReceiver.lastCallState == callState }
    }

    @Test
    fun storagePageShowsTheRecordingsAndSchedulesTheChosenCleanInterval() {
        // A new WorkManager for this test, so the clean-up work scheduled below is the only unique
        // work it knows.
        app.freshWorkManager()
        // A 300-byte file in the recordings folder plus one row, so the page should show "1
        // recordings" and "300 B"; "Never" is shown while no interval is stored.
        val file = File(StorageUtils.getRecordingDir(app), "kept.3gp").apply { writeBytes(ByteArray(300)) }
        runBlocking {
            app.appComponent.recordingsRepository.get()
                .insertCallRecord(CallRecord(0, "kept", "555", "In", System.currentTimeMillis(), file.path, false, 1000))
        }
        compose.openSettings("Storage")
        compose.settle { compose.exists("1 recordings") && compose.exists("300 B") && compose.exists("Never") }

        type("Delete recordings older than", "7")

        compose.settle { compose.exists("7 days") }
        assertEquals(7, runBlocking { settings.cleanStorageIntervalFlow.first() })
        // A lambda so each call queries WorkManager again; get() blocks on the returned future.
        val works = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("clean_storage").get() }
        compose.settle { works().isNotEmpty() }
        // single() also fails if more than one work is named clean_storage; 7 days is 604800000
        // ms.
        assertEquals(TimeUnit.DAYS.toMillis(7), works().single().periodicityInfo!!.repeatIntervalMillis)
        // WorkManager runs the first period at once (CleanStorageTest checks what it deletes): let it end here.
        compose.settle { works().single().nextScheduleTimeMillis > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1) }
    }

    companion object {
        /**
         * A nested class can't reach the test instance, so HelperProvider writes here;
         * CopyOnWriteArrayList lets it append while the test reads or iterates the list.
         */
        val mirrored: MutableList<Pair<String, Bundle?>> = CopyOnWriteArrayList()
    }
}
