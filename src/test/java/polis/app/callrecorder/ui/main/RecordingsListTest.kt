/*
 * Stores three recordings and their files before MainActivity launches, then checks the main list:
 * its order, search, selection actions, taps and sharing. A rule placed between unlockedApp and
 * the compose rule does the storing, so the list has data on its first frame. A long press starts
 * a selection and taps add to it; the bar's Delete, Mark and Share act on the selected rows.
 * Results are read back from the repository, the recordings directory and Robolectric's started
 * intents and dialogs. The delete test turns off the compose clock's auto-advance to step through
 * the undo countdown.
 */
package polis.app.callrecorder.ui.main

import android.content.Intent
import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import app.billing.RecordingUiState
import app.callrecord.entity.CallRecordEntity
import app.model.CallRecord
import mapper.toCallRecord
import app.storage.StorageUtils
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import polis.app.callrecorder.CallRecorderApplication
import testutil.exists
import testutil.openSettings
import testutil.settle
import testutil.unlockedApp

/** A9: the recordings list on the main screen; its rows and files are stored before the app starts. */
@RunWith(RobolectricTestRunner::class)
class RecordingsListTest {
    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()
    private val repo get() = app.appComponent.recordingsRepository.get()
    private val dir get() = StorageUtils.getRecordingDir(app)
    private val compose = createAndroidComposeRule<MainActivity>()

    /** Alice (oldest, with a note), a recorded call as the saver stores it (newest, no contact) and Bob (marked, so protected). */
    private val recordings = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                // Each file's content is its own name, and the returned path is what the record
                // stores.
                fun file(name: String) = File(dir, name).apply { writeText(name) }.path
                runBlocking {
                    repo.insertCallRecord(CallRecord(name = "Alice", number = "+15550001", direction = "In", date = 1_000_000, filePath = file("a.mp3"), duration = 65_000, note = "invoice"))
                    // Built as an entity and then mapped, the way the saver stores a call, so this
                    // record has no name.
                    repo.insertCallRecord(CallRecordEntity("+15550002", "Out", 3_000_000, file("b.mp3"), 5_000).toCallRecord())
                    repo.insertCallRecord(CallRecord(name = "Bob", number = "+15550003", direction = "Out", date = 2_000_000, filePath = file("c.mp3"), duration = 3_000, selected = true))
                }
                base.evaluate()
            }
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(unlockedApp).around(recordings).around(compose)

    /**
     * Returns null when no record has that name, as after a delete.
     */
    private fun stored(name: String) = runBlocking { repo.getAllRecords() }.firstOrNull { it.name == name }
    /**
     * fetchSemanticsNode throws unless exactly one node shows the text. A smaller top means higher
     * on screen.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top
    private fun card(name: String) = compose.onNode(hasText(name))
    /**
     * False when no dialog has been shown yet, because getLatestDialog is then null.
     */
    private fun dialogShown() = ShadowDialog.getLatestDialog()?.isShowing == true

    /**
     * Searches the view tree depth-first for the first view whose class is named
     * AndroidComposeView, the view that records haptic feedback; returns null if there is none.
     */
    private fun composeView(view: View): View? =
        if (view.javaClass.simpleName == "AndroidComposeView") view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeView(g.getChildAt(it)) } }

    /** Long-presses Alice and taps Bob: both selected, the bar counts 2. */
    private fun selectAliceAndBob() {
        compose.settle { compose.exists("Alice") }
        card("Alice").performTouchInput { longClick() }
        val view = composeView(compose.activity.window.decorView)!!
        // A long press must fire LONG_PRESS haptic feedback on that compose view.
        assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(view).lastHapticFeedbackPerformed())
        // The "1" is the selection count shown in the bar.
        compose.settle { compose.exists("1") }
        card("Bob").performClick()
        compose.settle { compose.exists("2") }
    }

    @Test
    fun newestFirstAndSearchByNameNumberAndNote() {
        compose.settle { compose.exists("Alice") }
        // The dates are 3,000,000, then 2,000,000, then 1,000,000, so newest first puts the
        // nameless row above Bob and Bob above Alice.
        assertTrue(top("+15550002") < top("Bob") && top("Bob") < top("Alice"))
        // The record without a name shows its number, not an "unknown" label.
        assertFalse(compose.exists("unknown"))
        // 65,000 ms shows as 1:05, and the note is shown on the card.
        assertTrue(compose.exists("1:05") && compose.exists("invoice"))

        compose.onNodeWithContentDescription("Search").performClick()
        // "INVOICE" finds the note "invoice", so the search ignores case.
        compose.onNode(hasSetTextAction()).performTextInput("INVOICE")
        compose.settle { !compose.exists("Bob") && !compose.exists("+15550002") && compose.exists("Alice") }
        // Replaces the query rather than appending to it; part of a number also matches.
        compose.onNode(hasSetTextAction()).performTextReplacement("5550002")
        compose.settle { compose.exists("+15550002") && !compose.exists("Alice") && !compose.exists("Bob") }
        compose.onNode(hasSetTextAction()).performTextReplacement("bob")
        compose.settle { compose.exists("Bob") && !compose.exists("+15550002") }
    }

    @Test
    fun deleteRemovesTheUnprotectedAfterTheCountdownUnlessUndone() {
        selectAliceAndBob()
        compose.onNodeWithContentDescription("Delete").performClick()
        // Bob is marked, so only Alice is pending: hidden, with the countdown and Undo.
        compose.settle { !compose.exists("Alice") && compose.exists("1 deleted") }
        assertTrue(compose.exists("Bob"))
        compose.onNodeWithText("UNDO").performClick()
        compose.settle { compose.exists("Alice") && !compose.exists("1 deleted") }

        // After Undo, Alice is selected again on her own for a second delete.
        card("Alice").performTouchInput { longClick() }
        compose.settle { compose.exists("1") }
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.settle { compose.exists("1 deleted") }
        // A second delete during the countdown adds to the pending records.
        card("+15550002").performTouchInput { longClick() }
        compose.settle { compose.exists("1") }
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.settle { compose.exists("2 deleted") && !compose.exists("Alice") }
        // With the clock held, nothing is removed at 9,000 ms; after a further 1,500 ms the
        // deletion has run, so it falls between those two marks.
        compose.mainClock.autoAdvance = false
        compose.mainClock.advanceTimeBy(9_000)
        assertTrue(File(dir, "a.mp3").exists() && stored("Alice") != null)
        compose.mainClock.advanceTimeBy(1_500)
        compose.mainClock.autoAdvance = true
        // The two pending records are removed together, leaving only the protected one.
        compose.settle { runBlocking { repo.getAllRecords() }.map { it.name } == listOf("Bob") && !compose.exists("2 deleted") }
        // Their files are deleted as well, while the protected record's file stays.
        assertFalse(File(dir, "a.mp3").exists() || File(dir, "b.mp3").exists())
        assertTrue(File(dir, "c.mp3").exists() && stored("Bob") != null)
    }

    @Test
    fun markTogglesTheStoredMark() {
        selectAliceAndBob()
        compose.onNodeWithContentDescription("Mark").performClick()
        // Mark flips each selected record: Alice goes from unmarked to marked, and Bob from marked
        // to unmarked.
        compose.settle { stored("Alice")?.selected == true && stored("Bob")?.selected == false }
        // The count disappears because the selection is cleared after marking.
        compose.settle { !compose.exists("2") }
    }

    @Test
    fun tapPlaysInTheAppOrInTheExternalPlayer() {
        compose.settle { compose.exists("Alice") }
        // The in-app player is a dialog route (its content is the player's own job).
        card("Alice").performClick()
        compose.settle { dialogShown() }
        // The back dispatcher is called on the UI thread, where the dialog's callbacks run.
        compose.runOnUiThread { (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed() }
        compose.settle { !dialogShown() }

        // The external player is chosen on the recording settings page.
        compose.openSettings("Recording settings")
        compose.settle { compose.exists("Use an external player") }
        // The switch is matched as the toggleable node next to its label in the unmerged tree.
        val switch = compose.onNode(isToggleable() and hasAnySibling(hasText("Use an external player")), useUnmergedTree = true)
        switch.performScrollTo().performClick()
        compose.settle { switch.fetchSemanticsNode().config[SemanticsProperties.ToggleableState] == ToggleableState.On }
        // Two back presses are needed before the list shows again.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.settle { compose.exists("Alice") }
        card("Alice").performClick()
        compose.settle { shadowOf(app).peekNextStartedActivity() != null }
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The file is exposed as a FileProvider content URI under the external_recordings path,
        // not as a file path.
        assertEquals("content://polis.app.callrecorder.fileprovider/external_recordings/a.mp3", view.data.toString())
        assertEquals("audio/mpeg", view.type)
        // The flags must equal the read grant alone.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.flags)
        assertFalse(dialogShown())
    }

    /** Sharing is for a paid plan: a paid one sends the files selected now, the free plan opens the contact route. */
    @Test
    fun shareSendsTheSelectedFilesThroughTheFileProvider() {
        // subscriptionState is mutable, so setting it switches the plan the screen sees without
        // any purchase.
        val plan = compose.activity.getSubscriptionUseCase.billingManager.subscriptionState
        plan.value = RecordingUiState.Pro
        selectAliceAndBob()
        compose.onNodeWithContentDescription("Share").performClick()
        compose.settle { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        @Suppress("DEPRECATION")
        val files = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { it.toString() }
        // Only the two selected records' files are sent, a.mp3 then c.mp3, and the unselected
        // b.mp3 is left out.
        assertEquals(listOf("a.mp3", "c.mp3").map { "content://polis.app.callrecorder.fileprovider/external_recordings/$it" }, files)

        // The selection made under the paid plan still stands when the plan changes here.
        plan.value = RecordingUiState.ShowAds
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Share").performClick()
        compose.settle { dialogShown() }
        // On this plan Share shows a dialog and starts no activity.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
    }
}
