package app.navigation

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.recording3.RecordingsUiState
import app.recording3.RecordingsViewModel
import app.ui.compose.ComposeHelpersKt
import kotlinx.coroutines.flow.update

/** One recording of the paged list. */
typealias Recording = app.model.CallRecord

/** The list key of each position: the recording's id once loaded, otherwise the position. */
fun LazyPagingItems<Recording>.recordingKey(): (Int) -> Any = { index -> peek(index)?.id ?: index }

/**
 * The row of the recording at [index]: the contact's name (looked up once and kept in
 * [nameCache]) or the number, and the number under it. A tap selects or unselects the recording.
 */
@Composable
fun RecordingItem(
    index: Int,
    pagedRecordings: LazyPagingItems<Recording>,
    nameCache: SnapshotStateMap<String, String>,
    context: Context,
    uiState: RecordingsUiState,
    viewModel: RecordingsViewModel,
) {
    val record = pagedRecordings[index] ?: return
    val name = nameCache.getOrPut(record.number) {
        record.name.ifBlank { ComposeHelpersKt.getContactDisplayName(context, record.number) }
    }
    val selected = uiState.actionMode.any { it.id == record.id }
    ListItem(
        headlineContent = { Text(name.ifBlank { record.number }) },
        supportingContent = { Text(record.number) },
        modifier = Modifier.clickable {
            viewModel.stateSource.update { state ->
                val others = state.actionMode.filter { it.id != record.id }
                state.copy(actionMode = if (selected) others else others + record)
            }
        },
    )
}
