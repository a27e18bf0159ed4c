package polis.app.callrecorder.ui.main

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.paging.DatabaseHolder
import app.settings.settingsDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import permission.permissions
import polis.app.callrecorder.CallRecorderApplication
import security.SetUseBiometricAuthUseCase

/**
 * A2: with a pass code set, MainActivity opens on the lock screen; the right code (or a recognised
 * finger) lets the user in, a wrong one shows the wrong-pass-code dialog, and three minutes in the
 * background lock the app again.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun grantPermissions() {
        DatabaseHolder.INSTANCE = null
        shadowOf(app).grantPermissions(*permissions)
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
        DatabaseHolder.INSTANCE?.close()
    }

    /** Stores the pass code (and the fingerprint choice) as the settings do, then starts the activity. */
    private fun launchWithPassCode(code: String, fingerprint: Boolean = false) {
        val settings = app.appComponent.recorderSettings.get()
        runBlocking {
            app.settingsDataStore.edit {
                it.clear()
                it[settings.passcodeKey] = code
            }
            SetUseBiometricAuthUseCase(settings)(fingerprint)
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText("Enter passcode")
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForMainScreen() = waitForText("Call Recorder")

    private fun type(code: String) = code.forEach { compose.onNodeWithText(it.toString()).performClick() }

    private fun isShown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aWrongCodeShowsTheDialogAndTheRightCodeUnlocks() {
        launchWithPassCode("1234")
        assertEquals(false, isShown("Call Recorder"))

        type("1243")
        waitForText("Wrong passcode")
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil(5_000) { !isShown("Wrong passcode") }
        assertEquals(false, isShown("Call Recorder"))

        type("1234")
        waitForMainScreen()
        assertEquals(false, isShown("Enter passcode"))
    }

    @Test
    fun aRecognisedFingerprintUnlocks() {
        launchWithPassCode("1234", fingerprint = true)
        // The prompt is the platform's: androidx.biometric's fragment is added and the platform prompt runs.
        compose.waitUntil(5_000) { ShadowBiometricPrompt.getCurrentPrompt() != null }
        scenario.onActivity {
            assertNotNull(it.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment"))
        }
        assertEquals(false, isShown("Call Recorder"))

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitForMainScreen()
    }

    @Test
    fun threeMinutesInTheBackgroundLockTheAppAgain() {
        launchWithPassCode("1234")
        type("1234")
        waitForMainScreen()

        // A short pause keeps the app unlocked.
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
        assertEquals(false, isShown("Enter passcode"))

        // Paused more than 180 s ago: the lock screen comes back.
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.onActivity { it.viewModel.startTimeMillis -= 181_000L }
        scenario.moveToState(Lifecycle.State.RESUMED)
        waitForText("Enter passcode")
        assertEquals(false, isShown("Call Recorder"))
    }
}
