package app.calldetail

import androidx.lifecycle.ViewModel
import app.domain.recordings.UpdateCallRecordingsUseCase
import app.model.CallRecord
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * The note screen's view model: the record comes back from the screen with its edited note, and
 * [save] stores it over the row of the same id.
 */
@HiltViewModel
class CallDetailViewModel @Inject constructor(
    private val updateCallRecordingsUseCase: UpdateCallRecordingsUseCase,
) : ViewModel() {

    /** Writes [record] with its note through the recordings repository (on its IO dispatcher). */
    suspend fun save(record: CallRecord) {
        // The screen goes back as the save starts (onSave / onSaveDetail) and its view model is
        // then cleared: the write must not be cancelled with it.
        withContext(NonCancellable) { updateCallRecordingsUseCase.config.update(record) }
    }
}
