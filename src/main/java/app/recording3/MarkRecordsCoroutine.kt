package app.recording3

import app.calls.RecordingsRepository
import app.calls.InsertAllCallRecords
import app.callrecord.list.CallRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class MarkRecordsCoroutine(
    private val viewModel: RecordingsViewModel,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Toggle the flag of every selected record, store them, then clear the selection.
        val selection: Iterable<CallRecord> = viewModel.stateSource.value.actionMode
        // These are copies, so the state's records keep their old flag. For example, selected true
        // is stored as false.
        val toggled: List<CallRecord> = selection.map { it.copy(selected = !it.selected) }

        val config: RecordingsRepository = viewModel.updateCallRecordingsUseCase.config
        // All records are stored in one call on the use case's dispatcher, and that call finishes
        // before the selection is cleared.
        val insertAllCallRecords = InsertAllCallRecords(config, toggled, null)
        withContext(
            config.dispatcher,
            insertAllCallRecords as suspend CoroutineScope.() -> Any?
        )
        // Retries when the state changed since it was read, so concurrent edits to other fields
        // survive.
        do {
            val value = viewModel.stateSource.value
            val nextValue = value.copy(actionMode = emptyList())

        } while (!viewModel.stateSource.compareAndSet(value, nextValue))
    }
}
