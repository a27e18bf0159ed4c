package app.recording2

import app.settings.CoroutineHelper
import kotlinx.coroutines.withContext
import polis.app.callrecorder.data.call.CallRecorderService
import app.settings.setLastRecordingStatus

/**
 * Marks the last recording failed on the dispatcher chosen for the settings' context.
 */
internal suspend fun CallRecorderService.setRecordingInactiveJob() {
    val targetSettings = setLastRecordingStatusUseCase.settings
    withContext(CoroutineHelper.dispatcherFor(targetSettings.context)) {
        targetSettings.setLastRecordingStatus(false)
    }
}
