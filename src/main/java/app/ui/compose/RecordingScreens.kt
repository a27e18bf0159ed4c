package app.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.recording3.RecordingActionHandler
import app.recording3.SearchAction
import app.ui.navigation.NavigationActionHandler
import app.ui.theme.ThemeChoiceList
import androidx.compose.ui.res.stringResource
import polis.app.callrecorder.R

/**
 * The theme screen: a top bar and the theme choices; choosing one sends its value to [handler]
 * (onTheme: store it and go back).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThemeScreen(theme: app.theme.AppTheme, handler: NavigationActionHandler) {
    Scaffold(topBar = { TopAppBar(title = { Text(stringResource(R.string.theme)) }) }) { padding ->
        ThemeChoiceList(padding, theme) { value -> handler.invoke(value) }
    }
}

/**
 * The recordings top bar's action icons: search (turns the search field on through
 * [recordingHandler]) and settings ([handler] as a click: it runs the open-settings action it was
 * built with).
 */
@Composable
fun RecordingsTopBarActions(handler: NavigationActionHandler, recordingHandler: RecordingActionHandler) {
    IconButton(onClick = { recordingHandler(SearchAction(true, "")) }) {
        Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.search))
    }
    IconButton(onClick = { handler.invoke() }) {
        Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.settings))
    }
}


// The screens R8 merged into RecordingFinalizer; they are extensions here so that RecordingFinalizer
// itself (already in the build) keeps compiling without the UI files.

/** [ThemeScreen] in its compiled shape (ParamActionLambda#4). */
fun RecordingFinalizer.ThemeContent(theme: app.ui.theme.AppTheme, handler: NavigationActionHandler, composer: Composer, changed: Int) =
    runComposable(composer, changed) { ThemeScreen(theme, handler) }

/** [RecordingsTopBarActions] in its compiled shape (ParamActionLambda#11). */
fun RecordingFinalizer.RecordingActionsContent(
    handler: NavigationActionHandler,
    recordingHandler: RecordingActionHandler,
    composer: Composer,
    changed: Int,
) = runComposable(composer, changed) { RecordingsTopBarActions(handler, recordingHandler) }
