package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import app.theme.CallRecorderTheme
import app.theme.DefaultTheme
import polis.app.callrecorder.ui.main.MainActivity
import app.navigation.findMainActivity

/**
 * The activity's theme (MainActivity.setContent): the theme stored in the settings, read from the
 * activity's SettingsViewModel.uiState. Collecting that state also starts the view model's startup
 * sequence (first-launch defaults, pass code), which writes the lock state the content shows.
 * [content] gets whether the user chose the dark theme; it adds the system's night mode itself.
 */
@Composable
fun ApplyTheme(content: @Composable (darkMode: Boolean) -> Unit) {
    val activity = LocalContext.current.findMainActivity()
    val theme = if (activity != null) activity.viewModel.uiState.collectAsState().value.theme else DefaultTheme
    CallRecorderTheme(theme) {
        content(theme == AppTheme.Dark)
    }
}
