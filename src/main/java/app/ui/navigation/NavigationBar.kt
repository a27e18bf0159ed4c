package app.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.recording3.RecordingsViewModel
import app.ui.compose.runComposable
import kotlinx.coroutines.flow.update
import polis.app.callrecorder.R

/**
 * The recordings screen's top bar while search is off (RatingScreenContent#1): the menu button
 * ([handler] as a click: it runs the action it was built with), the title, and the search icon,
 * which turns search on in [viewModel]'s state so that the search bar takes the bar's place.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecordingsTopBar(handler: NavigationActionHandler, viewModel: RecordingsViewModel) {
    TopAppBar(
        navigationIcon = {
            IconButton(onClick = { handler.invoke() }) {
                Icon(Icons.Filled.Menu, contentDescription = null)
            }
        },
        title = { Text(stringResource(R.string.recordings)) },
        actions = {
            IconButton(onClick = { viewModel.stateSource.update { it.copy(enableSearch = true, searchQuery = "") } }) {
                Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.search))
            }
        },
    )
}

/** [RecordingsTopBar] in its compiled shape (RatingScreenContent#1). */
fun NavigationBar(handler: NavigationActionHandler, viewModel: RecordingsViewModel, composer: Composer, changed: Int) =
    runComposable(composer, changed) { RecordingsTopBar(handler, viewModel) }
