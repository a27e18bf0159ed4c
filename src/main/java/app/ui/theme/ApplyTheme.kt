package app.ui.theme

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.platform.LocalContext
import app.startup.MainActionHandler
import app.startup.MainActivityStartup
import app.startup.MainLaunchedEffect
import app.startup.useDarkTheme
import app.theme.AppTheme
import app.theme.CallRecorderTheme
import app.theme.isDark
import app.ui.screens.ThemeViewModel
import app.navigation.findMainActivity
import D4.PermissionScreen

/**
 * The activity's root (MainActivity.setContent; its compiled form is MainScreenLambda#0 with the
 * permission part of MainContentLambda#0): the theme stored in the settings (ThemeViewModel), the
 * rest from the activity's SettingsViewModel.uiState. Collecting that state also starts the view
 * model's startup sequence (first-launch defaults, pass code), which writes the lock state the
 * content shows.
 * Until the runtime permissions are checked nothing shows; without them the permission screen asks
 * for them (below Android 6 they were granted at install); with them [content] shows, given whether
 * the user chose the dark theme (it adds the system's night mode itself).
 */
@Composable
fun ApplyTheme(content: @Composable (darkMode: Boolean) -> Unit) {
    val activity = LocalContext.current.findMainActivity()!!
    val uiState = activity.viewModel.uiState.collectAsState()
    // The stored choice (ThemeViewModel) is resolved here: System follows the device's mode as this
    // activity has it (a recreated one too), Light and Dark are fixed.
    val theme = hiltViewModel<ThemeViewModel>().themeState.collectAsState().value as AppTheme
    val dark = rememberUpdatedState<Boolean?>(theme.isDark())
    LaunchedEffect(Unit) { MainLaunchedEffect(activity, dark, null)(this) }
    val state = uiState.value
    CallRecorderTheme(theme) {
        when (state.isPermissionGranted) {
            true -> content(state.useDarkTheme)
            false -> if (Build.VERSION.SDK_INT >= 23) PermissionScreen(MainActionHandler(activity, 7)) else content(state.useDarkTheme)
            null -> LaunchedEffect(Unit) { MainActivityStartup(activity, null)(this) }
        }
    }
}
