/*
 * Stores call records and reads them back through a recordings DAO, running each data operation on
 * the IO dispatcher. Each suspend method wraps its arguments in an operation object and hands it
 * to run. run executes that object under withContext, so the caller suspends until the work
 * finishes. pagingSource instead builds a paging source directly over tbl_records, ordered by
 * call_time descending.
 */
package app.calls

import androidx.paging.PagingSource
import app.callrecord.entity.CallRecordEntity
import app.model.CallRecord
import app.paging.RecordingsDao
import app.paging.RecordingsPagingSource
import app.paging.RoomPagingSource
import app.ui.compose.RecordingFinalizer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordingsRepository(
    @JvmField val source: RecordingsDao,
) {

    /**
     * Every call that goes through run switches to this dispatcher, so callers may invoke the
     * suspend methods from the main thread.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    val dao: RecordingsDao
        get() = source

    /** Returns the new row's id. */
    suspend fun insertCallRecord(call: CallRecord): Long = run(InsertCallRecord(null, this, call))

    /**
     * The list is copied into a new ArrayList first, so later changes to the caller's list do not
     * reach the operation.
     */
    suspend fun insertAll(calls: List<CallRecord>): Unit = run(InsertAllCallRecords(this, ArrayList(calls), null))

    suspend fun update(call: CallRecord): Unit = run(UpdateCallRecord(null, this, call))

    /** Deletes the file, then the row; true when the file was deleted. */
    suspend fun delete(call: CallRecord): Boolean = run(DeleteCallRecord(null, this, call))

    /** Every record, newest call first. */
    suspend fun getAllRecords(): List<CallRecord> = run(LoadAllCallRecords(this, null))

    suspend fun getRecordById(id: Long): CallRecord? = run(LoadCallRecord(this, id, null))

    /** Pages of the stored rows, newest call first. */
    fun pagingSource(): PagingSource<Int, CallRecordEntity> = RecordingsPagingSource(
        RoomPagingSource(RecordingFinalizer.acquireQuery(0, "select * from tbl_records order by call_time desc"), source.database, "tbl_records")
    )

    /**
     * Casts the operation object to a suspend lambda with a CoroutineScope receiver and runs it on
     * the dispatcher. T is taken from the call site, and the cast is unchecked, so the operation's
     * result must match the declared return type.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> run(block: Function2<CoroutineScope, *, Any?>): T =
        withContext(dispatcher, block as suspend CoroutineScope.() -> T)
}
