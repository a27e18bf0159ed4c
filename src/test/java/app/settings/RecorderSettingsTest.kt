/*
 * Checks that RecorderSettings keeps values in the app's preferences DataStore. When the helper
 * app is installed, it also sends recording settings and the enabled flag to that app's content
 * provider. A fake provider records each call in a shared list, and the store and the list are
 * both cleared before each test.
 */
package app.settings

import android.content.pm.PackageInfo
import android.os.Bundle
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.theme.AppTheme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import polis.app.callrecorder.CallRecorderApplication
import testutil.OtherAppProvider

/** A8: settings are saved in DataStore and mirrored to the helper app's content provider. */
@RunWith(RobolectricTestRunner::class)
class RecorderSettingsTest {
    /**
     * Records each call's method and extras in the shared list and answers with an empty bundle.
     */
    class HelperProvider : OtherAppProvider() {
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            calls += method to extras
            return Bundle()
        }
    }

    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()
    /**
     * Fetched from the application's graph on each access, not built by the test.
     */
    private val settings get() = app.appComponent.recorderSettings.get()

    private fun installHelper() {
        // Installing a package under the helper's name and registering the provider at its
        // authority makes the helper look present.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "polis.app.callrecorder.unlimited" })
        Robolectric.setupContentProvider(HelperProvider::class.java, "polis.app.callrecorder.unlimited.provider.RecordingContentProvider")
    }

    /** The preferences store is one per process, so each test starts from an empty one. */
    @Before
    fun clearStore() = runBlocking<Unit> {
        // The list lives in the companion object and outlives each test, so it is emptied here.
        calls.clear()
        app.settingsDataStore.edit { it.clear() }
    }

    @Test
    fun savedSettingsAreReadBackAndMirroredToTheHelper() = runBlocking {
        installHelper()
        // The four values come back as FileFormat "wav", AudioSource 1, CallDelayIn 2 and
        // CallDelayOut 3 in the bundle checked below.
        val chosen = CallRecordingSettings("wav", 1, 2f, 3f)
        settings.saveRecordingSettings(chosen)
        settings.setRecordingEnabled(false)

        assertEquals(chosen, settings.recordingSettings.first())
        assertEquals(false, settings.recordingEnabledFlow.first())
        // Provider calls arrive in the order the settings were changed: the settings save first,
        // then the enabled flag.
        val (method, bundle) = calls[0]
        assertEquals("saveRecordingSettings", method)
        assertEquals("wav", bundle!!.getString("FileFormat"))
        assertEquals(1, bundle.getInt("AudioSource"))
        assertEquals(2f, bundle.getFloat("CallDelayIn"))
        assertEquals(3f, bundle.getFloat("CallDelayOut"))
        assertEquals("enableRecording" to false, calls[1].first to calls[1].second!!.getBoolean("EnableRecording"))
    }

    @Test
    fun withoutTheHelperOnlyTheLocalStoreIsWrittenAndUnsetValuesHaveTheirDefaults() = runBlocking {
        // With nothing stored, recording is enabled, the last status is true and the theme follows
        // the system.
        assertEquals(true, settings.recordingEnabledFlow.first())
        assertEquals(true, settings.lastRecordingStatus.first())
        assertEquals(AppTheme.System, settings.themeFlow.first())
        settings.saveAppTheme(AppTheme.Dark)
        settings.setLastRecordingStatus(false)
        settings.setRecordingEnabled(true)
        assertEquals(AppTheme.Dark, settings.themeFlow.first())
        assertEquals(false, settings.lastRecordingStatus.first())
        assertEquals(true, settings.recordingEnabledFlow.first())
        // No helper is installed, so no call reaches the provider.
        assertEquals(0, calls.size)
    }

    companion object {
        /**
         * Kept in the companion object so the provider instance that Robolectric creates can reach
         * it.
         */
        val calls = mutableListOf<Pair<String, Bundle?>>()
    }
}
