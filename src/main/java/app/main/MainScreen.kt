package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.navigation.NavigateUpFunction
import app.startup.MainActionHandler
import app.storage.SettingsListScreen
import app.ui.navigation.NavigationActionHandler

/** The recordings screen's state and handler under the names the list slot uses. */
typealias MainScreenState = app.recording3.RecordingsUiState
typealias MainScreenController = app.recording3.RecordingActionHandler

/**
 * The settings graph's start (MainRoute): the settings list, whose entries go through
 * onScreenAction (NavigationActionHandler kind 5). [mainActionHandler] is the activity's callback
 * the settings pages hand on.
 */
@Composable
fun MainScreen(mainActionHandler: MainActionHandler, navController: NavController) {
    val up = remember(navController) { NavigateUpFunction(navController) }
    val handler = remember(up, navController) { NavigationActionHandler(up, 5, navController) }
    SettingsListScreen(up, handler)
}
