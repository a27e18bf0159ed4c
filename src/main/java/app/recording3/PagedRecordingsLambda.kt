/*
 * Compose content callback that holds the padding, paged recordings, UI state, selection mode and
 * action handler, and passes them with the composer to a_2.d.
 */
package app.recording3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import android.support.v4.media.session.d

class PagedRecordingsLambda(
    val paddingValues: PaddingValues,
    val pagedRecordings: LazyPagingItems<*>,
    val uiState: RecordingsUiState,
    val selectionMode: Boolean,
    val handler: RecordingActionHandler,
    val flags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The or 1 always sets the lowest bit of flags: 6 becomes 7, and 7 stays 7.
        android.support.v4.media.session.a_2.d(
            paddingValues,
            pagedRecordings,
            uiState,
            selectionMode,
            handler,
            composer,
            Z.d_2.X(flags or 1)
        )
    }
}
