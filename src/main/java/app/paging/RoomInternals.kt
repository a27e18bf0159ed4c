@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.paging

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import java.util.concurrent.Executor

/** Brings the change-tracking triggers in line with the observed tables. */
fun InvalidationTracker.syncTriggers() = syncBlocking()

/** Reads which tables changed and notifies their observers, on the calling thread. */
val InvalidationTracker.refreshRunnable get() = Runnable { refreshVersionsSync() }

val RoomDatabase.internalTransactionExecutor: Executor get() = transactionExecutor
