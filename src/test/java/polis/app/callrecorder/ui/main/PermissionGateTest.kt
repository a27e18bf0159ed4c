/*
 * Drives MainActivity with a started ActivityScenario instead of an activity rule; the empty
 * compose rule finds whatever hierarchy that activity shows. Before each test the settings
 * DataStore is cleared, the database holder is reset and every permission in permissions is
 * denied, so each launch starts at the permission screen. Tests wait on visible text with a
 * ten-second limit, then read the activity's shadow for the last permission request or the next
 * started intent. One test hands a granted result back to the activity by hand, since Robolectric
 * shows no system dialog. Others install a helper package whose version code is one below or equal
 * to the app's own.
 */
package polis.app.callrecorder.ui.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.paging.DatabaseHolder
import app.settings.settingsDataStore
import app.ui.permissions.HELPER_PACKAGE
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permission.permissions
import polis.app.callrecorder.CallRecorderApplication

/**
 * A3: without the runtime permissions MainActivity shows the permission screen; its button asks
 * for them (or, when the system wants a rationale, explains and opens the app's settings page);
 * granted, the main screen follows. An installed helper app is shown there, an outdated one with
 * an "Update" button that opens the helper's FAQ.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionGateTest {
    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()

    /**
     * createEmptyComposeRule launches nothing itself; it only attaches to the compose content of
     * the activity that launch() starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Kept so that tearDown can close the scenario; it stays null if a test fails before launch()
     * runs.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        // Wipes stored preferences so that nothing written by an earlier test changes what this
        // launch shows.
        runBlocking { app.settingsDataStore.edit { it.clear() } }
        // With the instance cleared, the next access opens a new database; tearDown closes it
        // again.
        DatabaseHolder.INSTANCE = null
        shadowOf(app).denyPermissions(*permissions)
    }

    @After
    fun tearDown() {
        scenario?.close()
        // Null-safe, because no database is opened if the activity never started.
        DatabaseHolder.INSTANCE?.close()
    }

    private fun launch(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { scenario = it }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * waitUntil throws a timeout error if the text has not appeared within 10,000 ms.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) { shows(text) }

    /**
     * The !! throws if a test calls this before launch() has set the scenario.
     */
    private fun onActivity(block: (MainActivity) -> Unit) = scenario!!.onActivity { block(it) }

    @Test
    fun theButtonAsksForThePermissionsAndTheMainScreenFollowsWhenGranted() {
        launch()
        waitFor("Grant permissions")
        compose.onNodeWithText("Grant permissions").performClick()
        compose.waitForIdle()

        onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            // assertArrayEquals also compares order, so the button must request exactly the
            // permissions array, in the same order.
            assertArrayEquals(permissions, request.requestedPermissions)
            // The user grants them in the system dialog.
            shadowOf(app).grantPermissions(*permissions)
            // Granting through the shadow changes what permission checks return, and this call
            // then delivers the matching result the way the system dialog would.
            @Suppress("DEPRECATION")
            activity.onRequestPermissionsResult(
                request.requestCode,
                request.requestedPermissions,
                IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED },
            )
        }

        // Both conditions must hold: the permission button is gone and the title is shown.
        compose.waitUntil(10_000) { !shows("Grant permissions") && shows("Call Recorder") }
        onActivity { assertEquals(true, it.viewModel.uiState.value.isPermissionGranted) }
    }

    @Test
    fun aDueRationaleExplainsAndOpensTheAppsSettingsPage() {
        // Makes the package manager report that a rationale is due for RECORD_AUDIO, which sends
        // the button to the explanation dialog instead of a request.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        launch()
        waitFor("Grant permissions")
        compose.onNodeWithText("Grant permissions").performClick()
        waitFor("OK")
        compose.onNodeWithText("OK").performClick()
        compose.waitForIdle()

        onActivity { activity ->
            assertNull(shadowOf(activity).lastRequestedPermission)
            val started: Intent = shadowOf(activity).nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
            // The settings intent carries a package: URI with this app's own package name, so it
            // opens this app's details page.
            assertEquals(Uri.fromParts("package", app.packageName, null), started.data)
        }
        compose.waitUntil(10_000) { !shows("OK") }
    }

    private fun installHelper(versionCode: Long) {
        // Registers a PackageInfo under the helper's package name, so the screen finds the helper
        // installed with the given version code.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = HELPER_PACKAGE
            longVersionCode = versionCode
        })
    }

    /**
     * Flags 0 fetch the plain package info; its version code is the one the helper's version is
     * compared against.
     */
    private fun ownVersionCode(): Long =
        app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode

    @Test
    fun anOutdatedHelperAppIsShownWithAnUpdateButtonThatOpensItsFaq() {
        // One below the app's own version code counts as outdated, while an equal code (the last
        // test) does not.
        installHelper(ownVersionCode() - 1)
        launch()
        waitFor("Call Recorder Helper")
        compose.onNodeWithText("The helper app is outdated").assertExists()
        compose.onNodeWithText("Update").performClick()
        compose.waitForIdle()

        onActivity { activity ->
            val started: Intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            // The Update button opens the helper's FAQ page in an ACTION_VIEW intent.
            assertEquals(Uri.parse("https://support.example/faq/#call-recorder-helper"), started.data)
            // The permission screen stays: the button answers "not granted".
            assertEquals(false, activity.viewModel.uiState.value.isPermissionGranted)
        }
        // Opening the FAQ leaves the permission screen in place.
        compose.onNodeWithText("Grant permissions").assertExists()
    }

    @Test
    fun aCurrentHelperAppIsShownWithoutTheUpdate() {
        installHelper(ownVersionCode())
        launch()
        waitFor("Call Recorder Helper")
        compose.onNodeWithText("The helper app is outdated").assertDoesNotExist()
        compose.onNodeWithText("Update").assertDoesNotExist()
    }
}
