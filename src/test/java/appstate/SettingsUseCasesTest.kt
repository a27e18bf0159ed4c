package appstate

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.settings.RecorderSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import security.GetUseBiometricAuthUseCase
import security.SetUseBiometricAuthUseCase

/** Settings use cases write through RecorderSettings' store and read the value back. */
@RunWith(RobolectricTestRunner::class)
class SettingsUseCasesTest {
    private val settings = RecorderSettings(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun writtenValuesAreReadBack() = runBlocking {
        // First-launch defaults are applied until the app is marked as launched, then never again.
        assertEquals(true, CheckFirstLaunchUseCase(settings)().first())
        MarkAppAsLaunchedUseCase(settings)()
        assertEquals(false, CheckFirstLaunchUseCase(settings)().first())

        assertEquals(false, GetUseBiometricAuthUseCase(settings)().first())
        SetUseBiometricAuthUseCase(settings)(true)
        assertEquals(true, GetUseBiometricAuthUseCase(settings)().first())
    }
}
