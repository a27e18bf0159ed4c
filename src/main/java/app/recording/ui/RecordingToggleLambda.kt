/*
 * A suspending function object that, when run, writes isChecked through the repository of the view
 * model's setRecordingEnabledUseCase.
 */
package app.recording.ui

import kotlinx.coroutines.CoroutineScope

class RecordingToggleLambda(
    val viewModel: RecordingViewModel,
    val isChecked: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        viewModel.setRecordingEnabledUseCase.repository.setRecordingEnabled(isChecked)
    }
}
