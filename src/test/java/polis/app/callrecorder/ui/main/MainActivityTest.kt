/*
 * Launches MainActivity through the compose rule, inside the unlockedApp rule, and waits for the
 * main screen's title. It then reads the application's dependency graph and checks it against the
 * activity that started. The checks are: the activity holds the graph's notification helper
 * instance, the billing manager is bound to the activity as its context, and the recorder settings
 * hold this Android version's default recording settings. It also checks that the first-launch
 * flag already reads false and that the notification channel is registered.
 */
package polis.app.callrecorder.ui.main

import android.app.NotificationManager
import android.content.Context
import android.media.MediaRecorder
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import app.settings.CallRecordingSettings
import appstate.CheckFirstLaunchUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import polis.app.callrecorder.CallRecorderApplication
import testutil.exists
import testutil.settle
import testutil.unlockedApp

/** A1: the app starts from its launcher activity with the graph, its defaults and the main screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()

    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * unlockedApp is the outer rule, so its setup runs before the compose rule launches the
     * activity, and its teardown runs after the activity is gone.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(unlockedApp).around(compose)

    @Test
    fun firstStartWritesTheRecordingDefaultsAndShowsTheMainScreen() {
        // Every check below relies on the activity having finished its startup work, so the test
        // first waits until the title is on screen.
        compose.settle { compose.exists("Call Recorder") }

        val graph = app.appComponent
        val activity = compose.activity
        // assertSame compares identity, so this passes only if the provider's get() returns the
        // very object that was injected into the activity.
        assertSame(graph.notificationHelper.get(), activity.callRecNotification)
        assertSame(activity, activity.getSubscriptionUseCase.billingManager.context)
        val settings = graph.recorderSettings.get()
        // The defaults for this Android version (after P): 3gp from the voice-recognition source.
        assertEquals(CallRecordingSettings("3gp", MediaRecorder.AudioSource.VOICE_RECOGNITION, 0f, 0f),
            runBlocking { settings.recordingSettings.first() })
        // The start that just ran has already recorded the first launch, so the check now reports
        // false.
        assertFalse(runBlocking { CheckFirstLaunchUseCase(settings)().first() })
        val channels = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(channels.getNotificationChannel("notification_chanel"))
    }
}
