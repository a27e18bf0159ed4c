package testutil

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.paging.DatabaseHolder
import app.settings.settingsDataStore
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import permission.permissions
import polis.app.callrecorder.CallRecorderApplication

/**
 * Before an activity starts: the app as freshly installed (no settings, a new database) with its
 * runtime permissions granted and no pass code, so it opens on the recordings list. The database is
 * closed after the test.
 */
val unlockedApp = TestRule { base, _ ->
    object : Statement() {
        override fun evaluate() {
            val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()
            runBlocking { app.settingsDataStore.edit { it.clear() } }
            DatabaseHolder.INSTANCE = null
            shadowOf(app).grantPermissions(*permissions)
            // FileProvider keeps the roots it read first; Robolectric gives each test new app folders.
            FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
            try {
                base.evaluate()
            } finally {
                DatabaseHolder.INSTANCE?.close()
            }
        }
    }
}

/** Waits up to 10 s for [condition], letting the main looper run (view-model and DataStore work resumes there). */
fun ComposeTestRule.settle(condition: () -> Boolean) = waitUntil(10_000) { waitForIdle(); condition() }

fun ComposeTestRule.exists(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

/** Whether a node with [text] is on screen (the closed drawer's entries exist off-screen). */
fun ComposeTestRule.shown(text: String): Boolean {
    val nodes = onAllNodesWithText(text)
    return nodes.fetchSemanticsNodes().indices.any { nodes[it].isDisplayed() }
}

/** The main screen's top-bar button at the [left] end (the drawer's menu) or the right end (settings). */
fun ComposeTestRule.topBarButton(left: Boolean): SemanticsNodeInteraction {
    settle { exists("Call Recorder") }
    val buttons = onAllNodes(hasClickAction() and hasAnySibling(hasText("Call Recorder")))
    val nodes = buttons.fetchSemanticsNodes()
    val x = { i: Int -> nodes[i].boundsInRoot.left }
    return buttons[if (left) nodes.indices.minBy(x) else nodes.indices.maxBy(x)]
}

/** The top bar's settings button, then [page] on the settings list. */
fun ComposeTestRule.openSettings(page: String) {
    topBarButton(left = false).performClick()
    settle { exists(page) }
    onNodeWithText(page).performClick()
}

/** The top bar's menu button, then the drawer's [entry]. */
fun ComposeTestRule.openFromDrawer(entry: String) {
    topBarButton(left = true).performClick()
    settle { shown(entry) }
    onAllNodesWithText(entry)[0].performClick()
}

/**
 * A new WorkManager for this test with the app's configuration (its worker factory) on one background
 * thread. WorkManager keeps its instance across tests, so initialize() could find an earlier one.
 */
fun CallRecorderApplication.freshWorkManager() {
    val tasks = Executors.newSingleThreadExecutor()
    val configuration = Configuration.Builder(workManagerConfiguration).setExecutor(tasks).setTaskExecutor(tasks).build()
    WorkManagerImpl.setDelegate(WorkManagerImpl(this, configuration))
}
