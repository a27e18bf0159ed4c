/*
 * Drives the call-recording path end to end under Robolectric. Phone-state and outgoing-call
 * broadcasts reach PhoneCallReceiver, whose static call-state fields are reset before each test,
 * and after the call-start delay the receiver asks for CallRecorderService to be started. The test
 * builds that service from the captured intent and feeds it audio through ShadowAudioRecord. After
 * the idle broadcast and the service's destroy, it checks the file in external storage, the
 * database row, notifications and the last-recording status. The helpers keep the needed order:
 * ringing or dialled number, offhook, service start, audio read, idle, destroy.
 */
package polis.app.callrecorder.data.call

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.MediaFormat
import android.media.MediaRecorder
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.model.CallRecord
import app.paging.DatabaseHolder
import app.settings.CallRecordingSettings
import app.settings.lastRecordingStatus
import app.settings.settingsDataStore
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import permission.permissions
import polis.app.callrecorder.CallRecorderApplication
import polis.app.callrecorder.R
import testutil.waitFor

/** A4: phone-state broadcasts to PhoneCallReceiver end with a recording file and its row. */
@RunWith(RobolectricTestRunner::class)
class CallRecordingTest {
    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()
    private val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    @Before
    fun setUp() = runBlocking<Unit> {
        // Cleared settings mean no format, enabled flag or last status carries over from an
        // earlier test.
        app.settingsDataStore.edit { it.clear() }
        DatabaseHolder.INSTANCE = null
        // These fields are static, so without this reset a call left offhook by one test would
        // change how the next test's first broadcast is read.
        PhoneCallReceiver.lastCallState = TelephonyManager.CALL_STATE_IDLE
        PhoneCallReceiver.wasRinging = false
        PhoneCallReceiver.wasOffhook = false
        // The receiver and service are tested with all permissions in permissions already held.
        shadowOf(app).grantPermissions(*permissions)
    }

    @After
    fun tearDown() {
        // The audio source and registered codecs are static shadow state; clearing them keeps a
        // feed or a failing encoder from reaching the next test.
        ShadowAudioRecord.clearSource()
        ShadowMediaCodec.clearCodecs()
        DatabaseHolder.INSTANCE?.close()
    }


    private fun phoneState(state: String, number: String? = null) {
        // The extra's string is mapped to the platform's call-state numbers, IDLE 0, RINGING 1 and
        // otherwise OFFHOOK 2. This makes TelephonyManager report the same state the broadcast
        // carries.
        telephony.let { shadowOf(it).setCallState(if (state == TelephonyManager.EXTRA_STATE_IDLE) 0 else if (state == TelephonyManager.EXTRA_STATE_RINGING) 1 else 2) }
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))
    }

    /** Waits for the receiver to take [state] in, as the state machine stores it. */
    private fun phoneStateHandled(state: String, callState: Int, number: String? = null) {
        phoneState(state, number)
        // The helper polls the receiver's stored state instead of assuming the broadcast was
        // handled when sendBroadcast returned.
        waitFor("call state $callState") { PhoneCallReceiver.lastCallState == callState }
    }

    /** The service the receiver started after the call-start delay, created as the system would. */
    private fun startedRecorder() = run {
        // Advancing the main looper 200 ms lets the receiver's delayed start run, after which the
        // started service's intent can be taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val intent = shadowOf(app).nextStartedService
        assertEquals(CallRecorderService::class.java.name, intent.component!!.className)
        // The service is built from that intent, created, and given a start command with flags 0
        // and start id 1, as the system would.
        Robolectric.buildService(CallRecorderService::class.java, intent).create().startCommand(0, 1)
    }

    private fun savedRecord(): CallRecord {
        val repository = app.appComponent.recordingsRepository.get()
        var records = emptyList<CallRecord>()
        // The helper polls until a row exists. single() then fails if more than one is present,
        // which is why tests that save two recordings delete the first.
        waitFor("the saved row") { records = runBlocking { repository.getAllRecords() }; records.isNotEmpty() }
        return records.single()
    }

    private fun settings(format: String, audioSource: Int) = runBlocking {
        app.appComponent.recorderSettings.get().saveRecordingSettings(CallRecordingSettings(format, audioSource, 0f, 0f))
    }

    /** Feeds [fed] (16-bit little-endian samples) to every AudioRecord read, then silence; true once all is read. */
    private fun feed(fed: ByteArray): () -> Boolean {
        val source = ByteBuffer.wrap(fed).order(ByteOrder.LITTLE_ENDIAN)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean) =
                minOf(size, source.remaining()).also { source.get(data, offset, it) }
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean) =
                minOf(size, source.remaining() / 2).also { source.asShortBuffer().get(data, offset, it); source.position(source.position() + 2 * it) }
            override fun readInDirectBuffer(buffer: ByteBuffer, size: Int, blocking: Boolean) =
                minOf(size, buffer.remaining(), source.remaining()).also { buffer.put(source.slice().limit(it) as ByteBuffer); source.position(source.position() + it) }
        })
        // Once the source is used up, every read gets 0 bytes, and this check turns true.
        return { !source.hasRemaining() }
    }

    /** A ringing call answered, its recording service created and, once [recorded], the call ended. */
    private fun answeredCall(number: String, recorded: () -> Boolean) {
        phoneStateHandled(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.CALL_STATE_RINGING, number)
        phoneStateHandled(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.CALL_STATE_OFFHOOK)
        val service = startedRecorder()
        // The call is kept offhook until the given condition holds, so the recorder has consumed
        // its audio before the hang-up.
        waitFor("the call audio read", recorded)
        phoneStateHandled(TelephonyManager.EXTRA_STATE_IDLE, TelephonyManager.CALL_STATE_IDLE)
        // Destroying the service after the idle broadcast lets it finish the file and save the
        // row.
        service.destroy()
    }

    @Test
    fun answeredCallInWavLeavesTheFedSamplesAndARow() {
        settings("wav", MediaRecorder.AudioSource.MIC)
        // Two full reads of the recorder's buffer (its minimum of 22050 bytes / 4 * 2), then silence.
        val fed = ByteArray(2 * 11024) { (it * 7).toByte() }
        feed(fed)
        val before = System.currentTimeMillis()
        phoneStateHandled(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.CALL_STATE_RINGING, "5550100")
        phoneStateHandled(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.CALL_STATE_OFFHOOK)
        val service = startedRecorder()
        val dir = app.getExternalFilesDir(null)!!
        // A 44-byte WAV header plus 22048 data bytes gives the file length waited for: 22092.
        waitFor("the samples in the file") { dir.listFiles()!!.singleOrNull()?.length() == 44L + fed.size }

        phoneStateHandled(TelephonyManager.EXTRA_STATE_IDLE, TelephonyManager.CALL_STATE_IDLE)
        // The idle broadcast stops the recording service.
        assertEquals(CallRecorderService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service.destroy()

        val record = savedRecord()
        assertEquals("5550100", record.number)
        assertEquals("In", record.direction)
        assertTrue(record.date in before..System.currentTimeMillis())
        val file = File(record.filePath)
        assertTrue(file.name, file.name.endsWith("_5550100_In.wav"))
        val bytes = file.readBytes()
        val header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(bytes, 0, 4))
        // The RIFF size excludes the first 8 bytes, so it is 36 header bytes plus the data: 36 +
        // 22048 = 22084.
        assertEquals(36 + fed.size, header.getInt(4))
        assertEquals("WAVEfmt ", String(bytes, 8, 8))
        assertEquals(44100, header.getInt(24))
        assertEquals("data", String(bytes, 36, 4))
        assertEquals(fed.size, header.getInt(40))
        // The data chunk holds the fed bytes unchanged, in order.
        assertArrayEquals(fed, bytes.copyOfRange(44, bytes.size))
    }

    /** The count of MPEG frames that make up the whole file at [path], each checked for the configured rates. */
    private fun mpegFrames(path: String): Int {
        val mp3 = File(path).readBytes()
        var frames = 0
        var position = 0
        while (position < mp3.size) {
            // MPEG headers are big-endian, which is ByteBuffer's default order.
            val header = ByteBuffer.wrap(mp3, position, 4).int
            // Sync, MPEG-1 Layer III without CRC, 32 kbps (index 1), 44.1 kHz (index 0), mono.
            assertEquals("frame $frames", 0xFFFB1000.toInt(), header and 0xFFFFFC00.toInt())
            // Bits 6–7 are the channel mode, and 3 is mono.
            assertEquals(3, header ushr 6 and 3)
            // A frame is 144 × bitrate / sample rate bytes plus the padding bit (bit 9). Here that
            // is 144 × 32000 / 44100 = 104 in integer division, so each frame is 104 or 105 bytes.
            position += 144 * 32000 / 44100 + (header ushr 9 and 1)
            frames++
        }
        // The walk must land exactly on the file's end, so no partial frame or trailing bytes are
        // allowed.
        assertEquals(mp3.size, position)
        return frames
    }

    @Test
    fun answeredCallInMp3LeavesMpegFramesOfTheConfiguredRatesAndARow() {
        settings("mp3", MediaRecorder.AudioSource.MIC)
        // A call hung up right after the first read (two frames of samples), while the encoder may
        // still be being built, keeps its frames, its row and its notification.
        answeredCall("5550122", feed(ByteArray(2 * 2 * 1152) { (it * 3).toByte() }))
        val short = savedRecord()
        assertTrue(mpegFrames(short.filePath) >= 2)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The recording's notification is titled with the caller's number.
        waitFor("its notification") { manager.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "5550122" } }
        // The row is deleted so that savedRecord's single() sees only the next call's row.
        runBlocking { app.appComponent.recordingsRepository.get().delete(short) }

        // Three seconds of a 440 Hz tone: three reads of the capture's 44100 samples.
        val samples = 3 * 44100
        val fed = ByteBuffer.allocate(2 * samples).order(ByteOrder.LITTLE_ENDIAN)
        // 3 × 44100 = 132300 samples of a sine of amplitude 8000, stored as 264600 bytes.
        repeat(samples) { fed.putShort((8000 * Math.sin(2 * Math.PI * 440 * it / 44100)).toInt().toShort()) }
        val read = feed(fed.array())
        // The call goes on until the encoder runs: its first 8 KB have passed the writer's buffer.
        answeredCall("5550123") { read() && app.getExternalFilesDir(null)!!.listFiles()!!.singleOrNull()?.let { it.length() > 0 } == true }

        val record = savedRecord()
        assertTrue(record.filePath, record.filePath.endsWith("_5550123_In.mp3"))
        val frames = mpegFrames(record.filePath)
        // The encoder was flushed: every fed sample is in a frame, and no more than its delay besides.
        assertTrue("$frames frames", frames * 1152 >= samples && frames * 1152 < samples + 3 * 1152)
    }

    @Test
    fun answeredCallsInM4aAndAmrGoThroughThePlatformEncoder() {
        // Robolectric's MediaCodec passes the samples through unchanged (512-byte buffers) and its
        // MediaMuxer writes each sample as it comes, so each file holds the fed audio as it was.
        val fed = ByteArray(8000) { (it * 5).toByte() }
        // m4a output holds only the samples, while amr output begins with its "#!AMR\n" file
        // header.
        for ((format, header) in listOf("m4a" to "", "amr" to "#!AMR\n")) {
            settings(format, MediaRecorder.AudioSource.MIC)
            answeredCall("5550124", feed(fed))
            val record = savedRecord()
            assertTrue(record.filePath, record.filePath.endsWith("_5550124_In.$format"))
            // The whole file must be the header followed by the fed bytes exactly.
            assertArrayEquals(header.toByteArray() + fed, File(record.filePath).readBytes())
            // Each format's row is deleted before the next loop, for savedRecord's single().
            runBlocking { app.appComponent.recordingsRepository.get().delete(record) }
        }
    }

    @Test
    fun failedRecordingPostsTheErrorNotificationAndMarksTheLastRecordingFailed() {
        // The platform's AAC encoder fails on the first buffer it is handed.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC,
            ShadowMediaCodec.CodecConfig(512, 512) { _, _ -> throw IllegalStateException("encoder failed") })
        settings("m4a", MediaRecorder.AudioSource.MIC)
        feed(ByteArray(4000))
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The call stays offhook until notification 2, the error one, has been posted.
        answeredCall("5550125") { manager.getNotification(2) != null }

        assertEquals(app.getString(R.string.error_during_recording),
            manager.getNotification(2).extras.getString(Notification.EXTRA_TITLE))
        assertEquals(false, runBlocking { app.appComponent.recorderSettings.get().lastRecordingStatus.first() })
        // A failed recording leaves no row behind.
        assertTrue(runBlocking { app.appComponent.recordingsRepository.get().getAllRecords() }.isEmpty())
    }

    @Test
    fun refusedForegroundStartPostsTheErrorNotification() {
        // Android 12+ refuses to start a foreground service from the background.
        val refusing = object : ContextWrapper(app) {
            // The wrapper throws the platform's refusal whenever startForegroundService is called,
            // so the receiver's start request fails.
            override fun startForegroundService(service: Intent) = throw ForegroundServiceStartNotAllowedException("background")
        }
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        val receiver = PhoneCallReceiver().apply { inject(app, Intent()) }
        // startRecording is called directly with the refusing context, skipping the broadcasts and
        // the start delay.
        receiver.startRecording(refusing, "5550126", false)

        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor("the error notification") { manager.getNotification(2) != null }
        // The refusal also records the last recording as failed.
        assertEquals(false, runBlocking { app.appComponent.recorderSettings.get().lastRecordingStatus.first() })
    }

    @Test
    fun outgoingCallIn3gpGoesThroughMediaRecorder() {
        settings("3gp", MediaRecorder.AudioSource.VOICE_COMMUNICATION)
        // A failed recording before: the service marks this one as going well, so it is saved.
        val store = app.appComponent.recorderSettings.get()
        runBlocking { app.settingsDataStore.edit { it[store.isLastRecordingSuccessfulKey] = false } }
        app.sendBroadcast(Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "*31#5550199"))
        // The dialled number is taken from the outgoing-call broadcast before any phone state
        // arrives, and kept in lastNumber.
        waitFor("the dialled number") { PhoneCallReceiver.lastNumber == "*31#5550199" }
        phoneStateHandled(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.CALL_STATE_OFFHOOK)
        val controller = startedRecorder()
        val service = controller.get()
        waitFor("the recorder") { service.recorder != null }
        // The shadow wraps the platform MediaRecorder held by the service's recorder, so its
        // configuration can be read.
        val media: ShadowMediaRecorder = shadowOf(service.recorder!!.recorder)
        waitFor("recording") { media.state == ShadowMediaRecorder.STATE_RECORDING }
        assertEquals(MediaRecorder.AudioSource.VOICE_COMMUNICATION, media.audioSource)
        assertEquals(MediaRecorder.OutputFormat.THREE_GPP, media.outputFormat)
        // The 3gp setting maps to the THREE_GPP container with the AMR_NB encoder, and the chosen
        // audio source is passed through as it was.
        assertEquals(MediaRecorder.AudioEncoder.AMR_NB, media.audioEncoder)

        phoneStateHandled(TelephonyManager.EXTRA_STATE_IDLE, TelephonyManager.CALL_STATE_IDLE)
        controller.destroy()

        val record = savedRecord()
        // The stored number keeps only the digits: "*31#5550199" becomes "315550199".
        assertEquals("315550199", record.number)
        assertEquals("Out", record.direction)
        // The row points at the same path the MediaRecorder was told to write to.
        assertEquals(media.outputPath, record.filePath)
        assertTrue(record.filePath.endsWith("_315550199_Out.3gp"))
    }

    /** A device's MediaRecorder whose stop finds no audio in the file yet, as right after a call began. */
    @Implements(MediaRecorder::class)
    class NoAudioYetRecorder : ShadowMediaRecorder() {
        @Implementation
        override fun stop(): Unit = throw RuntimeException("stop failed.")
    }

    @Test
    @Config(shadows = [NoAudioYetRecorder::class])
    fun aCallEndedRightAfterItBeganIsReportedFailedAndItsRecorderReleased() {
        settings("3gp", MediaRecorder.AudioSource.MIC)
        phoneStateHandled(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.CALL_STATE_RINGING, "5550127")
        phoneStateHandled(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.CALL_STATE_OFFHOOK)
        val controller = startedRecorder()
        val service = controller.get()
        waitFor("recording") { service.recorder?.let { shadowOf(it.recorder).state } == ShadowMediaRecorder.STATE_RECORDING }
        phoneStateHandled(TelephonyManager.EXTRA_STATE_IDLE, TelephonyManager.CALL_STATE_IDLE)
        controller.destroy()

        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor("the error notification") { manager.getNotification(2) != null }
        // Even though stop throws, the recorder still ends up released.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(service.recorder!!.recorder).state)
        assertEquals(false, runBlocking { app.appComponent.recorderSettings.get().lastRecordingStatus.first() })
        // The failed stop also means no row is saved.
        assertTrue(runBlocking { app.appComponent.recordingsRepository.get().getAllRecords() }.isEmpty())
    }

    @Test
    fun unansweredAndWaitingCallsStartNoRecording() {
        phoneStateHandled(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.CALL_STATE_RINGING, "5550100")
        // Ringing and then idle, with no offhook in between, is an unanswered call.
        phoneStateHandled(TelephonyManager.EXTRA_STATE_IDLE, TelephonyManager.CALL_STATE_IDLE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // After the start delay has passed, no service was started.
        assertNull(shadowOf(app).nextStartedService)

        // One recording for a call, and none more when a second call rings in and is taken.
        phoneStateHandled(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.CALL_STATE_OFFHOOK)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Offhook coming from idle starts one recording.
        assertEquals(CallRecorderService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        phoneStateHandled(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.CALL_STATE_RINGING, "5550111")
        phoneStateHandled(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.CALL_STATE_OFFHOOK)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // A second call rung in and taken while offhook starts no further service.
        assertNull(shadowOf(app).nextStartedService)
        phoneStateHandled(TelephonyManager.EXTRA_STATE_IDLE, TelephonyManager.CALL_STATE_IDLE)
    }

    @Test
    fun recordingSwitchedOffRecordsNothing() {
        runBlocking { app.appComponent.recorderSettings.get().setRecordingEnabled(false) }
        // phoneState is used rather than phoneStateHandled, since with recording off the stored
        // state never changes and waiting for it would not end.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK)
        // The looper runs 40 × 50 ms = 2 s, well past the start delay, with short sleeps to let
        // background work land.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(5) }
        // The receiver did not record the offhook state at all, and so started nothing.
        assertEquals(TelephonyManager.CALL_STATE_IDLE, PhoneCallReceiver.lastCallState)
        assertNull(shadowOf(app).nextStartedService)
    }
}
