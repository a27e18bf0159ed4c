package transaction

import androidx.room.RoomDatabase
import roomdb.TransactionElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Room's transaction start for a coroutine: on the database's transaction thread, runs [block] in
 * a transaction context bound to that thread, and resumes [continuation] with its result (or
 * cancels it with the failure).
 */
class TransactionRunnable<R>(
    private val context: CoroutineContext,
    private val continuation: CancellableContinuation<R>,
    private val database: RoomDatabase,
    private val block: suspend CoroutineScope.() -> R,
) : Runnable {
    override fun run() {
        try {
            runBlocking(context.minusKey(ContinuationInterceptor)) {
                val dispatcher = coroutineContext[ContinuationInterceptor]!!
                val transactionContext = dispatcher + TransactionElement(dispatcher)
                val threadContext = database.suspendingTransactionContext.asContextElement(transactionContext)
                continuation.resume(withContext(transactionContext + threadContext, block))
            }
        } catch (e: Throwable) {
            continuation.cancel(e)
        }
    }
}
