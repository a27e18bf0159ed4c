package app.recording2

import app.settings.CoroutineHelper
import kotlinx.coroutines.withContext
import polis.app.callrecorder.data.call.CallRecorderService
import app.settings.setLastRecordingStatus

/**
 * Marks the last recording successful on the dispatcher chosen for the settings' context.
 */
internal suspend fun CallRecorderService.setRecordingActiveJob() {
    val targetSettings = setLastRecordingStatusUseCase.settings
    withContext(CoroutineHelper.dispatcherFor(targetSettings.context)) {
        targetSettings.setLastRecordingStatus(true)
    }
}
