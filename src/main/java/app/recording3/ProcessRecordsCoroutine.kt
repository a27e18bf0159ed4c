/*
 * Snapshots the pending deletions from the view model state, deletes each through the delete use
 * case's repository, then updates that state.
 */
package app.recording3

import app.callrecord.list.CallRecord
import app.calls.DeleteCallRecord
import app.calls.RecordingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ProcessRecordsCoroutine(
    private val viewModel: RecordingsViewModel,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Delete every record pending deletion, then take them off the pending list; records
        // added to it meanwhile stay pending.
        val pending = viewModel.stateSource.value.deleted
        val iterator: Iterator<CallRecord> = pending.iterator()
        while (iterator.hasNext()) {
            val record = iterator.next()

            val config: RecordingsRepository = viewModel.deleteCallRecordUseCase.config
            val deleteRecord = DeleteCallRecord(null, config, record)
            // withContext returns only after each deletion ends, so they run one at a time; a
            // throw exits before the state update, leaving every record pending.
            withContext(config.dispatcher, deleteRecord as suspend CoroutineScope.() -> Any?)
        }
        // A failed compareAndSet retries on the newer state.
        do {
            val value = viewModel.stateSource.value
            val nextValue = value.copy(deleted = value.deleted - pending.toSet())

        } while (!viewModel.stateSource.compareAndSet(value, nextValue))
    }
}
