package testutil

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.paging.DatabaseHolder
import app.settings.settingsDataStore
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
