package polis.app.callrecorder.ui.main

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt
import polis.app.callrecorder.CallRecorderApplication
import testutil.exists
import testutil.openSettings
import testutil.settle
import testutil.unlockedApp

/**
 * A15: on the settings' pass-code page the user sets a code (typed twice; a mismatch shows the
 * error dialog), changes it and removes it; the lock asks for the saved code. The fingerprint
 * switch turns on only after the fingerprint prompt succeeds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp") // a phone tall enough for the switch, Delete and the whole pad
class PasscodeSettingsTest {
    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()
    private val settings get() = app.appComponent.recorderSettings.get()

    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(unlockedApp).around(compose)

    private fun storedCode() = runBlocking { settings.passcode.first() }

    private fun storedFingerprint() = runBlocking { settings.biometricUse.first() }

    private fun type(code: String) = code.forEach { compose.onNodeWithText(it.toString()).performClick() }

    /** Top bar's settings button (right of the title), then Passcode. */
    private fun openPasscodeSettings() {
        compose.openSettings("Passcode")
        compose.settle { compose.exists("Enter passcode") }
    }

    /** Three minutes in the background, then back. */
    private fun relockAndResume() {
        val scenario = compose.activityRule.scenario
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.onActivity { it.viewModel.startTimeMillis -= 181_000L }
        scenario.moveToState(Lifecycle.State.RESUMED)
    }

    /** Three minutes in the background: the lock screen (no settings page behind it) comes back. */
    private fun relock() {
        relockAndResume()
        compose.settle { compose.exists("Enter passcode") && !compose.exists("Call Recorder") }
    }

    @Test
    fun setWithAMismatchChangeAndRemove_theLockAsksForTheSavedCode() {
        openPasscodeSettings()
        type("1234")
        type("1243")
        compose.settle { compose.exists("Wrong passcode") }
        assertEquals(null, storedCode())
        compose.onNodeWithText("OK").performClick()
        compose.settle { !compose.exists("Wrong passcode") && compose.exists("Enter passcode") }

        type("1234")
        type("1234")
        compose.settle { storedCode() == "1234" && compose.exists("Delete") }

        // Change: the pad is ready for a new code.
        type("5678")
        type("5678")
        compose.settle { storedCode() == "5678" }

        relock()
        type("1234")
        compose.settle { compose.exists("Wrong passcode") }
        compose.onNodeWithText("OK").performClick()
        compose.settle { !compose.exists("Wrong passcode") }
        type("5678")
        compose.settle { compose.exists("Call Recorder") }

        // Remove: the key is gone, so the next start opens unlocked; the page offers a new code.
        openPasscodeSettings()
        compose.onNodeWithText("Delete").performClick()
        compose.settle { storedCode() == null && !compose.exists("Delete") }
        assertEquals("", compose.activity.viewModel.uiState.value.passCode)
        // With no code, coming back after three minutes asks for none.
        relockAndResume()
        compose.settle { compose.activity.viewModel.uiState.value.isUserAuthorized == true }
    }

    /** A click on the fingerprint [switch] while it is off, and the prompt it opens answered by [answer]. */
    private fun turnOn(switch: SemanticsNodeInteraction, answer: () -> Unit) {
        ShadowBiometricPrompt.reset()
        switch.performClick()
        compose.settle { ShadowBiometricPrompt.getCurrentPrompt() != null }
        answer()
    }

    @Test
    fun fingerprintTurnsOnOnlyWhenThePromptSucceeds() {
        openPasscodeSettings()
        type("2580")
        type("2580")
        compose.settle { compose.exists("Use fingerprint") }
        val switch = compose.onNode(isToggleable())

        turnOn(switch) { ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts") }
        compose.settle { storedFingerprint() == false }
        switch.assertIsOff()

        turnOn(switch) { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
        compose.settle { storedFingerprint() == true }
        switch.assertIsOn()

        // Off needs no prompt.
        switch.performClick()
        compose.settle { storedFingerprint() == false }
        switch.assertIsOff()

        // Removing the pass code turns the fingerprint off: after three minutes away no prompt shows.
        turnOn(switch) { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
        compose.settle { storedFingerprint() == true }
        ShadowBiometricPrompt.reset()
        compose.onNodeWithText("Delete").performClick()
        compose.settle { storedCode() == null && storedFingerprint() == false }
        relockAndResume()
        compose.settle { compose.activity.viewModel.uiState.value.isUserAuthorized == true }
        compose.waitForIdle()
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
    }
}
