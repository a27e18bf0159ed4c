/*
 * Emits the record with the given id once, loading it on the repository's own dispatcher through
 * LoadCallRecord.
 */
package app.player

import app.calls.CallRecord
import app.calls.LoadCallRecord
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class RecordLoader(private val viewModel: PlayerViewModel, private val recordId: Long) {

    suspend fun collect(collector: FlowCollector<CallRecord?>) {
        val repository = viewModel.getRecordByIdUseCase.repository
        collector.emit(withContext(repository.dispatcher, LoadCallRecord(repository, recordId, null)))
    }
}
