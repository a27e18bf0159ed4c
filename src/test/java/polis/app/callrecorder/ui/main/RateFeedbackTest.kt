/*
 * Before the activity starts, a rule writes the run counter as one below RATE_ME_RUN, so this very
 * launch brings it to RATE_ME_RUN and the rate-me dialog shows. The rule chain runs the
 * unlocked-app rule first, then the seeding rule, then the compose rule that launches
 * MainActivity. One test rates two stars, types feedback and checks the mail chooser and its text.
 * The other rates five stars and checks that the dialog closes without starting any activity.
 */
package polis.app.callrecorder.ui.main

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.rating.RATE_ME_RUN
import app.settings.settingsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import polis.app.callrecorder.CallRecorderApplication
import testutil.exists
import testutil.settle
import testutil.unlockedApp

/** A18: the rate-me dialog on the start it is offered: stars, then the feedback mail or Play's review. */
@RunWith(RobolectricTestRunner::class)
class RateFeedbackTest {
    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()
    /**
     * A getter, so the settings object is looked up from the app's graph on every use.
     */
    private val store get() = app.appComponent.recorderSettings.get()

    /** The app was started RATE_ME_RUN - 1 times before. */
    private val earlierRuns = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                // Writes straight into the settings DataStore under the settings' own run-count
                // key. This must happen before the compose rule launches the activity, and the
                // rule chain order guarantees that.
                runBlocking { app.settingsDataStore.edit { it[store.runCountKey] = RATE_ME_RUN - 1 } }
                base.evaluate()
            }
        }
    }

    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(unlockedApp).around(earlierRuns).around(compose)

    /**
     * Each star is found by its content description, the star's number as text.
     */
    private fun star(n: Int) = compose.onNodeWithContentDescription(n.toString())

    @Test
    fun lowRatingSendsTheWrittenFeedbackByMail() {
        compose.settle { compose.exists("Rate me") }
        // The launch raised the stored count from RATE_ME_RUN - 1 to RATE_ME_RUN.
        assertEquals(RATE_ME_RUN, runBlocking { app.settingsDataStore.data.first()[store.runCountKey] })

        star(2).performClick()
        compose.settle { compose.exists("Feedback") && compose.exists("Write your feedback") }
        compose.onNode(hasSetTextAction()).performTextInput("Too quiet")
        compose.onNodeWithText("SUBMIT").performClick()

        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with nextStartedActivity.
        compose.settle { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body is passed as the failure message so that it is printed. It holds each field on
        // a line ending in " \n"; the 3gp format is the default recording setting.
        assertTrue(text, text.contains("Rating: 2 \n") && text.contains("File Format: 3gp \n"))
        assertTrue(text, text.endsWith("Feedback: \n \n Too quiet \n"))
        compose.settle { !compose.exists("Feedback") }
    }

    @Test
    fun highRatingAsksPlayForAReviewAndClosesWhenItFails() {
        compose.settle { compose.exists("Rate me") }
        star(5).performClick()
        // No Play Store here: the review request fails and its failure listener closes the dialog.
        compose.settle { !compose.exists("Rate me") }
        // A five-star rating starts no activity of its own here.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }
}
