package polis.app.callrecorder.ui.main

import android.app.NotificationManager
import android.content.Context
import android.media.MediaRecorder
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.paging.DatabaseHolder
import app.settings.CallRecordingSettings
import app.settings.settingsDataStore
import appstate.CheckFirstLaunchUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permission.permissions
import polis.app.callrecorder.CallRecorderApplication

/** A1: the app starts from its launcher activity with the graph, its defaults and the main screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()

    /** A first launch with the permissions granted, set up before the activity starts. */
    private val firstLaunch = TestRule { base: Statement, _: Description ->
        object : Statement() {
            override fun evaluate() {
                runBlocking { app.settingsDataStore.edit { it.clear() } }
                DatabaseHolder.INSTANCE = null
                shadowOf(app).grantPermissions(*permissions)
                base.evaluate()
            }
        }
    }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(firstLaunch).around(compose)

    @After
    fun tearDown() {
        DatabaseHolder.INSTANCE?.close()
    }

    @Test
    fun firstStartWritesTheRecordingDefaultsAndShowsTheMainScreen() {
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Call Recorder").fetchSemanticsNodes().isNotEmpty() }

        val graph = app.appComponent
        val activity = compose.activity
        assertSame(graph.notificationHelper.get(), activity.callRecNotification)
        assertSame(activity, activity.getSubscriptionUseCase.billingManager.context)
        val settings = graph.recorderSettings.get()
        // The defaults for this Android version (after P): 3gp from the voice-recognition source.
        assertEquals(CallRecordingSettings("3gp", MediaRecorder.AudioSource.VOICE_RECOGNITION, 0f, 0f),
            runBlocking { settings.recordingSettings.first() })
        assertFalse(runBlocking { CheckFirstLaunchUseCase(settings)().first() })
        val channels = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(channels.getNotificationChannel("notification_chanel"))
    }
}
