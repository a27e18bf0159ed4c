package app.calldetail

import androidx.lifecycle.ViewModel
import app.domain.recordings.UpdateCallRecordingsUseCase
import app.model.CallRecord
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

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
        updateCallRecordingsUseCase.config.update(record)
    }
}
