package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.settings.theme.ThemeHolder
import app.startup.ActivityActionHandler
import app.startup.MainActionHandler
import app.startup.savePassCode
import app.storage.CleanStorageViewModel
import app.ui.navigation.NavigationActionHandler
import app.ui.screens.ThemeViewModel
import navroutes.AppGraph
import settingsui.SettingsViewModel

/**
 * Every route of the app on one graph: AppNavGraph's screens and dialogs, the settings graph
 * (MainRoute / DialogRoute of onNavigate), the settings pages, and the recording-settings pickers
 * of app.navigation2.NavHostContent.
 */
fun NavGraphBuilder.appRoutes(
    navController: NavHostController,
    handlers: ActivityActionHandlerSet,
    settingsViewModel: SettingsViewModel,
    appGraph: (NavGraphBuilder) -> Unit,
) {
    appGraph(this)
    NavigationActionHandler(handlers.settings, 4, navController)(this)
    app.navigation2.NavHostContent(AppGraph, navController, settingsViewModel, handlers.fingerprint)(this)

    composable<RecordingSettingsRoute> { RecordingSettingsPage(navController) }
    composable<StorageSettingsRoute> { StorageSettingsPage(navController) }
    composable<PasscodeSettingsRoute> { PasscodeSettingsPage(navController, handlers) }
    composable<ThemeSettingsRoute> { ThemeSettingsPage(navController) }
    composable<AboutRoute> { AboutScreen(navController) }
    composable<ErrorDialog> { ErrorDialogPage(navController) }
}

/** The settings store the theme page writes to, if the root content provides one (else the graph's). */
val LocalAppSettings = androidx.compose.runtime.staticCompositionLocalOf<app.settings.RecorderSettings?> { null }

/** The activity callbacks the settings graph hands on. */
class ActivityActionHandlerSet(val settings: MainActionHandler, val fingerprint: ActivityActionHandler)

@Composable
private fun RecordingSettingsPage(navController: NavHostController) {
    val viewModel: SettingsViewModel = hiltViewModel()
    val settings by viewModel.settingsFlow.collectAsState()
    val handler = remember(navController) { NavActionHandler(navController) }
    app.feedback.RecordingSettingsScreen(settings, handler)
}

@Composable
private fun StorageSettingsPage(navController: NavHostController) {
    val viewModel: CleanStorageViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    val handler = remember(navController, viewModel) { NavigationActionHandler(navController, 6, viewModel) }
    app.ui.widgets.StorageScreen(state as app.storage.UiState, handler)
}

/**
 * The pass-code page over the activity's view model, whose state the lock reads: it shows the
 * stored code and fingerprint choice. A confirmed code is stored (an empty one removes it);
 * turning the fingerprint on asks for it first (the activity's prompt, whose result is stored),
 * turning it off stores that; an error opens the ErrorDialog route; closing goes back.
 */
@Composable
private fun PasscodeSettingsPage(navController: NavHostController, handlers: ActivityActionHandlerSet) {
    val activity = handlers.settings.activity
    val main by activity.viewModel.uiState.collectAsState()
    val dispatcher = remember(navController, handlers) {
        NavActionDispatcher { event ->
            when (event) {
                is app.passcode.SavePasscode -> activity.viewModel.savePassCode(event.code)
                is app.passcode.SetBiometricAuth ->
                    if (event.enabled) handlers.fingerprint() else MainActionHandler(activity, 5)(false)
                is app.passcode.ShowErrorDialog -> navController.navigate(ErrorDialog(event.text))
                else -> navController.popBackStack()
            }
        }
    }
    app.storage.PasscodeSettingsScreen(app.passcode.PassCodeUiState(main.passCode, main.isBiometricAuthEnabled), dispatcher)
}

@Composable
private fun ThemeSettingsPage(navController: NavHostController) {
    val viewModel: ThemeViewModel = hiltViewModel()
    val theme by viewModel.themeState.collectAsState()
    val scope = rememberCoroutineScope()
    // The store ThemeViewModel reads (the graph's RecorderSettings) unless the root provides one.
    val context = androidx.compose.ui.platform.LocalContext.current
    val settings = LocalAppSettings.current ?: remember(context) {
        (context.applicationContext as polis.app.callrecorder.CallRecorderApplication).appComponent.recorderSettings.get()
    }
    val holder = remember(settings) { ThemeHolder(scope) { settings.saveAppTheme(it) } }
    val handler = remember(holder, navController) { NavigationActionHandler(holder, 8, navController) }
    app.ui.compose.ThemeScreen(theme as app.theme.AppTheme, handler)
}

@Composable
private fun ErrorDialogPage(navController: NavHostController) {
    val entry = navController.currentBackStackEntry ?: return
    val error = remember(entry) { entry.toRoute<ErrorDialog>() }
    androidx.compose.material3.AlertDialog(
        onDismissRequest = NavigateBackAction(navController),
        title = { androidx.compose.material3.Text(error.error) },
        confirmButton = {
            androidx.compose.material3.TextButton(onClick = NavigateBackAction(navController)) {
                androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(polis.app.callrecorder.R.string.ok))
            }
        },
    )
}
