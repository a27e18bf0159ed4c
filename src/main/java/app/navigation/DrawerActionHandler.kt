/*
 * Turns navigation drawer clicks and recordings list rendering into actions. DrawerActionHandler
 * maps each DrawerAction to a drawer close, a view model call, a navigation or a share intent.
 * RecordingsListContent fills a LazyColumn scope with one item per index of a paged recording
 * list. Both are function objects, so instances can be passed directly where a click callback or a
 * LazyListScope builder is expected.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import polis.app.callrecorder.R
import app.recording3.RecordingsUiState
import app.recording3.RecordingsViewModel

// Handles clicks on the navigation drawer items
internal class DrawerActionHandler(
    private val scope: CoroutineScope,
    private val viewModel: DrawerViewModel,
    private val navController: NavController,
    private val context: Context,
    private val drawerState: DrawerState,
) : (DrawerAction) -> Unit {

    override fun invoke(action: DrawerAction) {
        when (action) {
            DrawerAction.CloseDrawer -> scope.launch { drawerState.close() }
            is DrawerAction.Select -> viewModel.viewModelScope.launch { viewModel.select(action.item) }
            // About navigates without launching a drawer close.
            DrawerAction.About -> navController.navigate(AboutScreen)
            DrawerAction.Contact -> {
                // The close animation is launched, not awaited: navigate runs at once while the
                // drawer is still closing.
                scope.launch { drawerState.close() }
                navController.navigate(ContactScreen)
            }
            DrawerAction.Help -> {
                scope.launch { drawerState.close() }
                navController.navigate(HelpScreen)
            }
            DrawerAction.Recordings -> {
                scope.launch { drawerState.close() }
                navController.navigate(RecordingsScreen)
            }
            DrawerAction.TellAFriend -> {
                scope.launch { drawerState.close() }
                // Share a Play Store link to the app
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // The shared text is the localized prefix, then a colon, then the store listing
                // URL with context.packageName appended as its id parameter.
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    context.getString(R.string.check_out_call_recorder_app_at) +
                        ": https://play.google.com/store/apps/details?id=" + context.packageName,
                )
                intent.type = "text/plain"
                // createChooser lets the user pick the target app each time instead of going to a
                // default handler.
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.tell_a_friend)))
            }
            DrawerAction.Privacy -> {
                scope.launch { drawerState.close() }
                navController.navigate(PrivacyScreen)
            }
            DrawerAction.Billing -> {
                scope.launch { drawerState.close() }
                navController.navigate(BillingScreen)
            }
        }
    }
}

// Content of the recordings LazyColumn: one item per paged recording
internal class RecordingsListContent(
    private val pagedRecordings: LazyPagingItems<Recording>,
    private val nameCache: SnapshotStateMap<String, String>,
    private val context: Context,
    private val uiState: RecordingsUiState,
    private val viewModel: RecordingsViewModel,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // count is read from pagedRecordings.itemCount at each composition, and recordingKey()
        // supplies per-index keys so Compose can keep each item's state when entries shift; each
        // RecordingItem gets its index and the whole paged list rather than one recording.
        scope.items(
            count = pagedRecordings.itemCount,
            key = pagedRecordings.recordingKey(),
        ) { index ->
            RecordingItem(
                index = index,
                pagedRecordings = pagedRecordings,
                nameCache = nameCache,
                context = context,
                uiState = uiState,
                viewModel = viewModel,
            )
        }
    }
}
