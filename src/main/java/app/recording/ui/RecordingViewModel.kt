/*
 * A view model that stores the repository's recordingEnabled value, read when it is constructed,
 * and exposes setRecordingEnabledUseCase for writers such as RecordingToggleLambda.
 */
package app.recording.ui

import androidx.lifecycle.ViewModel
import app.usecase.GetRecordingEnabledUseCase
import app.usecase.SetRecordingEnabledUseCase
import app.settings.recordingEnabled

class RecordingViewModel(
    getRecordingEnabledUseCase: GetRecordingEnabledUseCase,
    val setRecordingEnabledUseCase: SetRecordingEnabledUseCase
) : ViewModel() {

    val recordingEnabled = getRecordingEnabledUseCase.repository.recordingEnabled

}
