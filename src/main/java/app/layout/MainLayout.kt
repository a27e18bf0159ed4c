/*
 * Builds the main screen from several view models. Drawer clicks go through MainScreenHandler to
 * DrawerActionHandler, and the recording switch starts RecordingToggleLambda in
 * RecordingViewModel's scope. RecordingsViewModel supplies the paged items and the screen state.
 * That state is read here to pick the top bar, snackbar and list. It is also copied into holders
 * that RecordingActionHandler reads.
 */
package app.layout

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import app.billing.RecordingUiState
import app.navigation.DrawerActionHandler
import app.navigation.DrawerViewModel
import app.navigation.MainRoute
import app.navigation.MainScreenHandler
import app.navigation.findMainActivity
import app.recording.ui.RecorderDrawerLambda
import app.recording.ui.RecordingToggleLambda
import app.recording.ui.RecordingViewModel
import app.rating.RecordingsSearchBar
import app.rating.SelectionBar
import app.recording3.RecordingActionHandler
import app.recording3.SearchAction
import app.ui.screens.ComposeSlotRenderer
import app.recording3.RecordingsViewModel
import app.startup.MainActionHandler
import kotlinx.coroutines.launch
import polis.app.callrecorder.R

/** The main screen in its compiled shape (recording3.ScreenContentLambda kind 0). */
object MainLayout {
    /**
     * Entry point for callers that pass a composer and change flags themselves; it runs
     * MainLayoutContent inside that composer.
     */
    fun Content(
        navController: NavController,
        drawerState: DrawerState,
        uiState: RecordingUiState,
        premium: Boolean,
        handler: MainActionHandler,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = { MainLayoutContent(navController, drawerState, uiState, premium, handler) }
        // At run time a composable lambda takes the composer and the changed flags as extra
        // parameters, so the cast lets this plain function call it with the caller's values.
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/**
 * The main screen: the navigation drawer (RecorderDrawerLambda kind 0: recording switch, entries,
 * the premium entry for [uiState]) around the recordings list (RecorderDrawerLambda kind 1) under
 * a bar with the drawer and settings buttons. [premium] and [handler] are the activity's plan flag
 * and callbacks; the list itself does not read them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainLayoutContent(
    navController: NavController,
    drawerState: DrawerState,
    uiState: RecordingUiState,
    premium: Boolean,
    handler: MainActionHandler,
) {
    val context = LocalContext.current
    // Null when the context chain holds no MainActivity; the null is passed on to
    // RecordingActionHandler as it is.
    val activity = context.findMainActivity()
    // Tied to this composition; it opens the drawer and is handed to DrawerActionHandler.
    val scope = rememberCoroutineScope()

    // The drawer: entries through DrawerActionHandler, the switch through RecordingViewModel.
    val drawerViewModel: DrawerViewModel = viewModel()
    val recordingViewModel: RecordingViewModel = hiltViewModel()
    // The switch reads as on until the flow's first value arrives.
    val recordingEnabled by recordingViewModel.recordingEnabled.collectAsState(initial = true)
    // Remembered on its keys, so the drawer keeps one handler across recompositions and gets a new
    // one only when a key changes.
    val drawerHandler = remember(scope, drawerViewModel, navController, context, drawerState) {
        DrawerActionHandler(scope, drawerViewModel, navController, context, drawerState)
    }
    val screenHandler = remember(drawerHandler, recordingViewModel) {
        // The toggle is launched in the view model's own scope, so it keeps running if this
        // composition leaves.
        MainScreenHandler(drawerHandler) { enabled ->
            recordingViewModel.viewModelScope.launch(block = RecordingToggleLambda(recordingViewModel, enabled))
        }
    }
    // Keyed on recordingEnabled, so flipping the switch rebuilds the drawer content with the new
    // value.
    val drawerContent = remember(screenHandler, drawerState, uiState, recordingEnabled) {
        RecorderDrawerLambda(screenHandler, drawerState, uiState, recordingEnabled)
    }

    // The list: paged recordings, the screen state and its action handler.
    val recordingsViewModel: RecordingsViewModel = hiltViewModel()
    val items = recordingsViewModel.pagedRecordings.collectAsLazyPagingItems()
    // Used by this composition to choose the bar, the snackbar and the list.
    val state by recordingsViewModel.state.collectAsState()
    // A separate holder that the controller captures, so it sees new states without being rebuilt.
    // It starts from the state read at first composition.
    val stateHolder = remember { mutableStateOf(state) }
    // Keyed on the view model: each emission is copied into the holder for as long as that view
    // model stays the same.
    LaunchedEffect(recordingsViewModel) { recordingsViewModel.state.collect { stateHolder.value = it } }
    val externalPlayer = remember { mutableStateOf(false) }
    LaunchedEffect(recordingsViewModel) {
        // A null emission counts as false.
        recordingsViewModel.externalPlayer.collect { externalPlayer.value = it == true }
    }
    // Rebuilt only when a key changes. The two holders pass it later updates in place.
    val controller = remember(recordingsViewModel, activity, navController, uiState) {
        RecordingActionHandler(recordingsViewModel, activity, navController, uiState, externalPlayer, stateHolder)
    }

    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = { ModalDrawerSheet { drawerContent(this, currentComposer, 0) } },
    ) {
        Scaffold(
            topBar = {
                // As RatingScreenContent#1: a selection replaces the bar with the selection bar,
                // an open search with the search field.
                if (state.actionMode.isNotEmpty()) {
                    // Only the items loaded so far are passed; unloaded positions are not in the
                    // snapshot.
                    SelectionBar(items.itemSnapshotList.items, state.actionMode, recordingsViewModel, controller)
                } else if (state.enableSearch) {
                    RecordingsSearchBar(recordingsViewModel)
                } else {
                    TopAppBar(
                        title = { Text(stringResource(R.string.app_name)) },
                        navigationIcon = {
                            IconButton(onClick = { scope.launch { drawerState.open() } }) {
                                // drawerState.open() suspends while the drawer animates, so the
                                // click launches it in the composition's scope.
                                Icon(Icons.Filled.Menu, contentDescription = null)
                            }
                        },
                        actions = {
                            IconButton(onClick = { controller(SearchAction(true, "")) }) {
                                Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.search))
                            }
                            IconButton(onClick = { navController.navigate(MainRoute) }) {
                                // MainRoute is the start of the settings graph.
                                Icon(Icons.Filled.Settings, contentDescription = null)
                            }
                        },
                    )
                }
            },
            // The records pending deletion: the 10-second countdown with its Undo button
            // (ComposeSlotRenderer#5); when it runs out they are deleted.
            snackbarHost = {
                if (state.deleted.isNotEmpty()) ComposeSlotRenderer(controller, 5, state)(null, currentComposer, 0)
            },
            bottomBar = { app.ads.AdsBanner(uiState, recordingsViewModel) },
        ) { padding ->
            val list = remember(items, state, controller) {
                // The selection flag is derived here: any item in actionMode switches the list
                // into selection mode.
                RecorderDrawerLambda(items, state, state.actionMode.isNotEmpty(), controller)
            }
            // The list gets the Scaffold's padding so it stays clear of the top and bottom bars.
            list(padding, currentComposer, 0)
        }
    }
}
