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
    // The caller's flags describe the five parameters, not this lambda: only the force bit is passed on.
    app.ui.compose.runComposable(composer, changed) { app.recording3.RecordingsList(padding, records, uiState, selectionMode, handler) }
}

/** One record's card (= app.recording3.RecordItem). */
fun a_2.b(
    record: CallRecord, contactName: String, actionMode: List<CallRecord>, handler: RecordingActionHandler,
    composer: Composer, changed: Int,
) {
    app.ui.compose.runComposable(composer, changed) { app.recording3.RecordItem(record, contactName, actionMode, handler) }
}
