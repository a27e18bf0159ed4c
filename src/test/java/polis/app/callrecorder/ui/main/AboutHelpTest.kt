/*
 * Exercises the About, Help and Contact screens of MainActivity under Robolectric, each reached
 * through the drawer. Web links are checked through loadedUrls, which reads the last loaded
 * address of every WebView under the window from its Robolectric shadow. Intents the screens start
 * are read from the application's shadow queue. Turning checkActivities on makes an unresolvable
 * intent throw instead of being recorded, which drives the web fallback and the no-mail-client
 * toast.
 */
package polis.app.callrecorder.ui.main

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import polis.app.callrecorder.CallRecorderApplication
import testutil.exists
import testutil.openFromDrawer
import testutil.settle
import testutil.unlockedApp

/** A17: what the About, Help and Contact screens do once the drawer has opened them. */
@RunWith(RobolectricTestRunner::class)
class AboutHelpTest {
    /**
     * The application is the context whose shadow records started activities and supplies the
     * package name.
     */
    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()

    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The outer rule wraps the compose rule, so unlockedApp's setup runs before the activity
     * launches.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(unlockedApp).around(compose)

    /** The addresses loaded by the web views on screen (the web viewer route). */
    private fun loadedUrls(): List<String?> {
        // Walks the tree recursively; a view that is neither a WebView nor a ViewGroup yields an
        // empty list through orEmpty.
        fun webViews(view: View): List<WebView> =
            if (view is WebView) listOf(view) else (view as? ViewGroup)?.children?.flatMap { webViews(it) }?.toList().orEmpty()
        // lastLoadedUrl is null for a WebView that has loaded nothing, hence the nullable element
        // type.
        return webViews(compose.activity.window.decorView).map { shadowOf(it).lastLoadedUrl }
    }

    /** A click on [row] opens the web viewer with [title] on [url]; back returns to the screen. */
    private fun opensInWebViewer(row: String, title: String, url: String) {
        compose.onNodeWithText(row).performClick()
        // Waiting for a one-element list requires exactly one web view on screen, showing exactly
        // that address.
        compose.settle { loadedUrls() == listOf(url) }
        assertEquals(true, compose.exists(title))
        compose.activity.onBackPressedDispatcher.onBackPressed()
        // An empty list means the web viewer has left the screen, so the next row can be clicked.
        compose.settle { loadedUrls().isEmpty() }
    }

    @Test
    fun aboutShowsTheVersionAndOpensItsLinksAndTheStoreWithItsWebFallback() {
        compose.openFromDrawer("About")
        // "1.0" is the version text the About screen shows.
        compose.settle { compose.exists("More apps") && compose.exists("1.0") }

        opensInWebViewer("Call Recorder", "Call Recorder", "https://vendor.example/products/call-recorder/")
        opensInWebViewer("Privacy policy", "Privacy policy",
            "https://vendor.example/products/call-recorder/call-recorder-usage-terms-and-privacy-policy/")

        // The developer's page in the store app, if one is installed ...
        compose.onNodeWithText("More apps").performClick()
        // With activity checks still off, the market intent is recorded even though no store app
        // is installed; reading it removes it from the queue.
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://search?q=pub:Sample+Publisher"), store.data)
        // ... else on the web.
        shadowOf(app).checkActivities(true)
        // Now the market intent cannot resolve, so the same row falls back to the Play web page.
        opensInWebViewer("More apps", "More apps", "https://play.google.com/store/apps/developer?id=Sample+Publisher")
    }

    @Test
    fun helpAsksToIgnoreBatteryOptimisationAndOpensTheFaqPages() {
        compose.openFromDrawer("Help")
        compose.settle { compose.exists("FAQ") }

        opensInWebViewer("Call Recorder records calls randomly", "FAQ",
            "https://vendor.example/products/call-recorder/faq/#call-recorder-records-calls-randomly")
        // Clicking that FAQ row also started the settings request, which stays queued while the
        // web viewer is open and closed.
        val request = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        assertEquals(Uri.parse("package:${app.packageName}"), request.data)

        opensInWebViewer("FAQ", "FAQ", "https://vendor.example/products/call-recorder/faq/")
    }

    @Test
    fun contactWithoutAMailAppSaysSo() {
        // This is set before opening, so the send intent finds no mail app.
        shadowOf(app).checkActivities(true)
        compose.openFromDrawer("Contact")
        compose.settle { compose.exists("Write your feedback") }
        compose.onNodeWithText("OK").performClick()
        compose.settle { ShadowToast.getTextOfLatestToast() == "No one client installed" }
        compose.settle { !compose.exists("Write your feedback") }
    }
}
