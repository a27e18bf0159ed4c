/*
 * Marks the last recording as failed by writing false, on the dispatcher that CoroutineHelper
 * picks for the settings' context.
 */
package app.recording2

import app.settings.CoroutineHelper
import kotlinx.coroutines.withContext
import polis.app.callrecorder.data.call.CallRecorderService
import app.settings.setLastRecordingStatus

internal suspend fun CallRecorderService.resetRecordingStatusJob() {
    val targetSettings = setLastRecordingStatusUseCase.settings
    withContext(CoroutineHelper.dispatcherFor(targetSettings.context)) {
        targetSettings.setLastRecordingStatus(false)
    }
}
