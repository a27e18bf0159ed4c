/*
 * Wraps a RecordingSaver bound to the given scope and collects the success flow into it, so each
 * emitted value goes to RecordingSaver.emit. collect suspends until the flow completes or the
 * collection is cancelled.
 */
package app.recording2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.notification.NotificationHelper
import app.calls.RecordingsRepository

class RecordingSaveCoroutine(
    private val lastRecordingSuccess: Flow<Boolean>,
    private val number: String,
    private val callType: String,
    private val timestamp: Long,
    private val path: String,
    private val store: RecordingsRepository,
    private val notifier: NotificationHelper
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val saver = RecordingSaver(
            number, callType, timestamp,
            path, store, notifier, scope
        )

        lastRecordingSuccess.collect(saver)
    }
}
