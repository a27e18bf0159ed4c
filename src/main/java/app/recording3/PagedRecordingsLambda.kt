package app.recording3

import androidx.compose.runtime.Composer
import E.Q_2
import android.support.v4.media.session.d

class PagedRecordingsLambda(
    val paddingValues: Q_2,
    val pagedRecordings: k2.c_2,
    val uiState: RecordingsUiState,
    val selectionMode: Boolean,
    val handler: RecordingActionHandler,
    val flags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // "flags or 1" sets the lowest bit and keeps the others. For example, flags 6 becomes 7,
        // and 7 stays 7.
        android.support.v4.media.session.a_2.d(
            paddingValues,
            pagedRecordings,
            uiState,
            selectionMode,
            handler,
            p1,
            Z.d_2.X(flags or 1)
        )
    }
}
