package polis.app.callrecorder.ui.main

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.WindowCompat
import androidx.test.core.app.ApplicationProvider
import app.theme.AppTheme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import polis.app.callrecorder.CallRecorderApplication
import testutil.exists
import testutil.openSettings
import testutil.settle
import testutil.unlockedApp

/** A16: the theme chosen on the settings' theme page is stored and applied to the activity. */
@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()

    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(unlockedApp).around(compose)

    /** Whether the status and navigation bars both have the appearance MainLaunchedEffect sets for [light]. */
    private fun bars(light: Boolean): Boolean {
        val window = compose.activity.window
        val bars = WindowCompat.getInsetsController(window, window.decorView)
        return bars.isAppearanceLightStatusBars == light && bars.isAppearanceLightNavigationBars == light
    }

    private fun appliedTheme() = compose.activity.viewModel.uiState.value.theme

    /** Top bar's settings button (right of the title), then Theme, then the choice. */
    private fun chooseTheme(label: String) {
        compose.openSettings("Theme")
        compose.settle { compose.exists(label) }
        compose.onNodeWithText(label).performClick()
        // The page closes back to the settings list.
        compose.settle { !compose.exists(label) && compose.exists("Theme") }
        compose.activity.onBackPressedDispatcher.onBackPressed()
    }

    @Test
    fun chosenThemeIsStoredAndApplied() {
        val settings = app.appComponent.recorderSettings.get()
        compose.settle { appliedTheme() == AppTheme.Light && bars(light = true) }

        chooseTheme("Dark")
        compose.settle { appliedTheme() == AppTheme.Dark }
        assertEquals("Dark", runBlocking { settings.appTheme.first() })
        compose.settle { bars(light = false) }

        chooseTheme("Light")
        compose.settle { appliedTheme() == AppTheme.Light && bars(light = true) }
        assertEquals("Light", runBlocking { settings.appTheme.first() })
    }

    @Test
    @Config(qualifiers = "night")
    fun systemThemeFollowsTheDevicesNightMode() {
        // Nothing stored yet: the default, System, draws dark on a device in night mode.
        compose.settle { appliedTheme() == AppTheme.Dark && bars(light = false) }

        chooseTheme("Light")
        compose.settle { appliedTheme() == AppTheme.Light && bars(light = true) }

        chooseTheme("System default")
        compose.settle { appliedTheme() == AppTheme.Dark && bars(light = false) }
        assertEquals("System", runBlocking { app.appComponent.recorderSettings.get().appTheme.first() })

        // The device turns to day while the app runs: the recreated activity draws light.
        RuntimeEnvironment.setQualifiers("notnight")
        compose.activityRule.scenario.recreate()
        compose.settle { bars(light = true) }
    }
}
