package appstate

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.edit
import app.settings.RecorderSettings
import app.settings.settingsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first-launch rule the startup sequence rests on, through RecorderSettings' store. */
@RunWith(RobolectricTestRunner::class)
class SettingsUseCasesTest {
    private val settings = RecorderSettings(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun firstLaunchHoldsUntilTheAppIsMarkedLaunched() = runBlocking {
        settings.context.settingsDataStore.edit { it.clear() }
        // First-launch defaults are applied until the app is marked as launched, then never again.
        assertEquals(true, CheckFirstLaunchUseCase(settings)().first())
        MarkAppAsLaunchedUseCase(settings)()
        assertEquals(false, CheckFirstLaunchUseCase(settings)().first())
    }
}
