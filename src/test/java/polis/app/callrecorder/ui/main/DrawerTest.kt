/*
 * Drives the main screen's drawer as a user would. openDrawer slides the drawer in from the top
 * bar's left button. The tests then check that the recording switch writes through the recorder
 * settings, that each entry shows its screen, and that Contact and Tell a friend start intents.
 * Those intents are read from the application's shadow queue. openDrawer first asserts the drawer
 * is hidden, so every entry that navigates must close it, or be followed by back, before the next
 * openDrawer.
 */
package polis.app.callrecorder.ui.main

import android.content.Intent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.settings.recordingEnabledFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import polis.app.callrecorder.CallRecorderApplication
import testutil.exists
import testutil.settle
import testutil.shown
import testutil.topBarButton
import testutil.unlockedApp

/** A12: the main screen's drawer, opened from the top bar's menu button, as a user uses it. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    /**
     * Gives access to the app component's recorder settings and to the shadow that records started
     * activities.
     */
    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()

    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * unlockedApp is applied outside the compose rule, so its setup precedes the activity launch.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(unlockedApp).around(compose)

    /** The drawer's entries are laid out off-screen until the menu button slides it in. */
    private fun openDrawer() {
        compose.settle { compose.exists("Call Recorder") }
        // exists only means the node is in the tree; shown is used here because the entries are
        // composed even while off-screen.
        assertFalse(compose.shown("Tell a friend"))
        compose.topBarButton(left = true).performClick()
        compose.settle { compose.shown("Tell a friend") }
    }

    private fun entry(text: String) = compose.onNodeWithText(text)

    @Test
    fun recordingSwitchTurnsRecordingOffForTheRecorder() {
        openDrawer()
        val settings = app.appComponent.recorderSettings.get()
        // onNode expects a single match, so this relies on the recording switch being the only
        // toggleable node.
        compose.onNode(isToggleable()).assertIsOn()

        compose.onNode(isToggleable()).performClick()

        // Each retry reads the current first value of the settings flow, until the stored flag
        // turns false.
        compose.settle { !runBlocking { settings.recordingEnabledFlow.first() } }
        // runCatching turns a failed assertion into false, so the switch state can be polled
        // instead of failing at once.
        compose.settle { runCatching { compose.onNode(isToggleable()).assertIsOff() }.isSuccess }
    }

    @Test
    fun entriesOpenTheirScreens() {
        openDrawer()
        // Recordings: the list is the start screen, so the drawer just closes.
        entry("Recordings").performClick()
        // Recordings adds no screen, so success is only the drawer sliding away.
        compose.settle { !compose.shown("Tell a friend") }

        openDrawer()
        entry("Help").performClick()
        compose.settle { compose.shown("FAQ") }
        // Back returns to the main screen, so openDrawer's hidden-drawer precondition holds again.
        compose.activity.onBackPressedDispatcher.onBackPressed()

        openDrawer()
        entry("Privacy policy").performClick()
        // "Cancel" marks the confirmation dialog that the Privacy policy entry opens first.
        compose.settle { compose.exists("Cancel") }
        // OK opens the terms and privacy page in the web viewer.
        compose.onNodeWithText("OK").performClick()
        compose.settle { !compose.exists("Cancel") && compose.shown("Privacy policy") }
        compose.activity.onBackPressedDispatcher.onBackPressed()

        openDrawer()
        entry("About").performClick()
        compose.settle { compose.shown("More apps") }
    }

    @Test
    fun contactSendsAMail() {
        openDrawer()
        entry("Contact").performClick()
        compose.settle { compose.exists("Write your feedback") }
        compose.onNodeWithText("OK").performClick()

        // peek leaves the intent queued, so the following nextStartedActivity still returns it.
        compose.settle { shadowOf(app).peekNextStartedActivity() != null }
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("Call Recorder", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun tellAFriendSharesTheStoreLink() {
        openDrawer()
        entry("Tell a friend").performClick()

        compose.settle { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The single-argument getParcelableExtra is deprecated on newer APIs, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        // The shared link is built from the running package name.
        assertEquals(
            "Check out the Call Recorder app at: https://play.google.com/store/apps/details?id=${app.packageName}",
            share.getStringExtra(Intent.EXTRA_TEXT),
        )
        // Sharing also closes the drawer.
        compose.settle { !compose.shown("Tell a friend") }
    }
}
