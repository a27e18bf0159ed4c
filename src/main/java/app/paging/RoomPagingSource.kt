/*
 * Pages call records out of a Room database and can mark itself invalid. invalidate flips the
 * shared state once, takes the pending callbacks and runs them. runInTransaction wraps a page read
 * in a database transaction, either on a dispatcher already present in the coroutine context or by
 * submitting it to the database's transaction executor. loadPage runs the query with convertRows
 * as the row mapper and returns INVALID instead of rows once invalidation has happened.
 */
package app.paging

import android.database.Cursor
import android.os.Build
import android.util.Log
import callrecords.CallRecord
import com.google.android.gms.internal.measurement.P1_2
import dbutil.CursorUtil
import java.util.ArrayList
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import pagingcore.LoadParams
import pagingcore.LoadResult
import pagingutil.PagingQueries
import pagingwork.LoadBlock
import polis.app.callrecorder.data.database.CallRecorderDatabase_Impl
import roomdb.SqlQuery
import roomdb.TableObserver
import roomdb.TransactionBlock
import roomdb.TransactionElement
import transaction.TransactionRunnable

class RoomPagingSource(
    val sourceQuery: SqlQuery,
    val database: CallRecorderDatabase_Impl,
    vararg tables: String
) {
    val invalidationState = P1_2(6)
    val itemCount = AtomicInteger(-1)
    /**
     * Built from the table names with invalidate as its callback.
     */
    val invalidationObserver = TableObserver(tables, this::invalidate)
    
    fun invalidate() {
        val tracker = invalidationState
        var isInvalid = false
        
        // The unlocked check lets repeated calls return early. The check is repeated under the
        // lock so that, when calls race, only the one that sets the flag takes and clears the
        // callbacks.
        if (tracker.b) return
        
        val lock = tracker.c as ReentrantLock
        var callbacks: List<() -> Unit> = emptyList()
        lock.lock()
        try {
            if (tracker.b) return
            tracker.b = true
            isInvalid = true
            @Suppress("UNCHECKED_CAST")
            val pending = tracker.d as ArrayList<() -> Unit>
            // Copying and clearing under the lock hands each pending callback to exactly one call,
            // which then runs it after unlocking.
            callbacks = pending.toList()
            pending.clear()
        } finally {
            lock.unlock()
        }

        // Callbacks run outside the lock
        for (callback in callbacks) {
            callback.invoke()
        }

        // Only the call that did the invalidation logs, and only when debug logging is enabled for
        // the Paging tag.
        if (isInvalid) {
            if (Build.ID != null && Log.isLoggable("Paging", Log.DEBUG)) {
                Log.d("Paging", "Invalidated PagingSource $this", null)
            }
        }
    }

    companion object {
        suspend fun runInTransaction(pagingSource: RoomPagingSource, params: LoadParams): LoadResult<Int, CallRecord> {
            // The read is wrapped in a TransactionBlock so that it runs as one database
            // transaction on either path below.
            val readCallRecords = LoadBlock(pagingSource, params, null)
            val database = pagingSource.database
            val transactionBlock = TransactionBlock(database, readCallRecords, null)

            // Reuse the dispatcher of an already running transaction
            val transactionElement = kotlin.coroutines.coroutineContext[TransactionElement.KEY]
            val transactionDispatcher = transactionElement?.transactionDispatcher

            return if (transactionDispatcher != null) {
                withContext(transactionDispatcher, transactionBlock)
            } else {
                // With no surrounding transaction, the coroutine suspends until the
                // TransactionRunnable, which is given the continuation, resumes it from the
                // executor.
                suspendCancellableCoroutine { continuation ->
                    try {
                        database.internalTransactionExecutor.execute(TransactionRunnable(continuation.context, continuation, database, transactionBlock))
                    } catch (e: RejectedExecutionException) {
                        // A rejected submission cancels the waiting coroutine with
                        // IllegalStateException instead of leaving it suspended.
                        continuation.cancel(IllegalStateException("Unable to acquire a thread to perform the database transaction.", e))
                    }
                }
            }
        }

        fun loadPage(pagingSource: RoomPagingSource, params: LoadParams, itemCount: Int): LoadResult<Int, CallRecord> {
            val sourceQuery = pagingSource.sourceQuery
            val db = pagingSource.database
            val callable = pagingSource::convertRows
            // The item count comes from the caller's argument, not from the itemCount field.
            val result = PagingQueries.queryDatabase(params, sourceQuery, db, itemCount, callable)
            
            // Refresh the table versions so that pending invalidations are seen
            db.invalidationTracker.syncTriggers()
            db.invalidationTracker.refreshRunnable.run()
            
            // This is checked only after the refresh, so an invalidation the refresh brings in
            // turns this page into INVALID instead of returning its rows.
            return if (pagingSource.invalidationState.b) PagingQueries.INVALID else result
        }
    }

    fun convertRows(cursor: Cursor): List<CallRecord> {
        // Column indices are looked up once by name before the loop, so rows are read by position.
        // The CallRecord argument order below must match its constructor.
        val idIndex = CursorUtil.columnIndex(cursor, "id")
        val contactNameIndex = CursorUtil.columnIndex(cursor, "contact_name")
        val phoneNumberIndex = CursorUtil.columnIndex(cursor, "phone_number")
        val callStateIndex = CursorUtil.columnIndex(cursor, "call_state")
        val callTimeIndex = CursorUtil.columnIndex(cursor, "call_time")
        val fileNameIndex = CursorUtil.columnIndex(cursor, "file_name")
        val isLockedIndex = CursorUtil.columnIndex(cursor, "isLocked")
        val callDurationIndex = CursorUtil.columnIndex(cursor, "call_duration")
        val noteIndex = CursorUtil.columnIndex(cursor, "note")
        val googleDriveIndex = CursorUtil.columnIndex(cursor, "google_drive")
        val dropboxIndex = CursorUtil.columnIndex(cursor, "dropbox")

        // The list is presized to the cursor's row count. moveToNext reads from the cursor's
        // current position, so an empty cursor yields an empty list.
        val records = ArrayList<CallRecord>(cursor.count)
        
        while (cursor.moveToNext()) {
            val id = cursor.getLong(idIndex)
            val contactName = cursor.getString(contactNameIndex)
            val phoneNumber = cursor.getString(phoneNumberIndex)
            val callState = cursor.getString(callStateIndex)
            val callTime = cursor.getLong(callTimeIndex)
            val fileName = cursor.getString(fileNameIndex)
            // The stored integer becomes a Boolean: 0 is false and any other value is true.
            val isLocked = cursor.getInt(isLockedIndex) != 0
            val duration = cursor.getInt(callDurationIndex)
            val note = cursor.getString(noteIndex)
            val googleDrive = cursor.getInt(googleDriveIndex)
            val dropbox = cursor.getInt(dropboxIndex)
            
            records.add(CallRecord(id, contactName, phoneNumber, callState, callTime, fileName, isLocked, duration, note, googleDrive, dropbox))
        }
        
        return records
    }
}
