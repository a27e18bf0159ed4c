package android.support.v4.media.session

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import app.model.CallRecord
import app.recording3.RecordingActionHandler
import app.recording3.RecordingsUiState

// The app's members of the R8-merged holder a_2 (its library member is in SessionR8.kt): thin entries
// into the recordings-list composables for compiled callers.

/** The recordings list (= app.recording3.RecordingsList). */
fun a_2.d(
    padding: PaddingValues, records: LazyPagingItems<*>, uiState: RecordingsUiState, selectionMode: Boolean,
    handler: RecordingActionHandler, composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = { app.recording3.RecordingsList(padding, records, uiState, selectionMode, handler) }
    @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
}

/** One record's card (= app.recording3.RecordItem). */
fun a_2.b(
    record: CallRecord, contactName: String, actionMode: List<CallRecord>, handler: RecordingActionHandler,
    composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = { app.recording3.RecordItem(record, contactName, actionMode, handler) }
    @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
}
