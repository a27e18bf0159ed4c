package roomdb

import androidx.room.RoomDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The body of Room's withTransaction: runs [block] between begin and end of a transaction, marked
 * successful when it returns. [completion] is the compiled lambda's coroutine slot; nothing uses it.
 */
@Suppress("DEPRECATION")
class TransactionBlock<R>(
    private val database: RoomDatabase,
    private val block: suspend () -> R,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> R {
    override suspend fun invoke(scope: CoroutineScope): R {
        database.beginTransaction()
        try {
            val result = block()
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }
}
