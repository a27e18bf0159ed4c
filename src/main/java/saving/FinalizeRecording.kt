package saving

import android.content.Context
import app.calls.RecordingsRepository
import app.notification.NotificationHelper
import app.recording2.RecordingSaveCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Saves a finished recording off the main thread: RecordingSaveCoroutine stores its row and posts
 * its notification, or shows the error when the last recording failed.
 */
fun finalizeRecording(
    context: Context,
    isLastRecordingSuccessful: Flow<Boolean>,
    notifier: NotificationHelper,
    phoneNumber: String,
    callDirection: String,
    startTime: Long,
    filePath: String,
    repository: RecordingsRepository,
) {
    CoroutineScope(Dispatchers.IO).launch {
        RecordingSaveCoroutine(isLastRecordingSuccessful, phoneNumber, callDirection, startTime, filePath, repository, notifier)(this)
    }
}
