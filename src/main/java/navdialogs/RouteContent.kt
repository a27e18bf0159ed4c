package navdialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.settings.CallRecordingSettings
import navroutes.DismissAction
import navroutes.MessageDialog
import polis.app.callrecorder.R
import settingsui.SettingsViewModel

/**
 * Content of the Registration (1, owner: the graph) and FactorRemoval (2, owner: the settings view
 * model) dialog routes. With the view model, OK puts the recording settings back to their defaults.
 */
class RouteContent(
    private val owner: Any,
    private val navController: NavHostController,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            val viewModel = owner as? SettingsViewModel
            MessageDialog(
                stringResource(R.string.app_name),
                DismissAction(navController, 0),
                { viewModel?.updateSettings(CallRecordingSettings()) },
            )
        }
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
