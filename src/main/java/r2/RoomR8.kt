package r2

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.TreeMap

// R8 names of androidx.room (2.8.4) and its SQLite statement.

/** `RoomSQLiteQuery`. */
typealias w_2 = RoomSQLiteQuery

/** `RoomSQLiteQuery.queryPool`: the pooled queries by capacity. */
val RoomSQLiteQuery.Companion.i: TreeMap<Int, RoomSQLiteQuery> get() = RoomSQLiteQuery.queryPool

/** `assertNotSuspendingTransaction()`. */
fun RoomDatabase.b() = assertNotSuspendingTransaction()

/** `beginTransaction()`. */
@Suppress("DEPRECATION")
fun RoomDatabase.c() = beginTransaction()

/** `setTransactionSuccessful()`. */
@Suppress("DEPRECATION")
fun RoomDatabase.o() = setTransactionSuccessful()

/** `endTransaction()`. */
@Suppress("DEPRECATION")
fun RoomDatabase.j() = endTransaction()

/** `acquire()`. */
fun SharedSQLiteStatement.a(): SupportSQLiteStatement = acquire()

/** `release(statement)`. */
fun SharedSQLiteStatement.l(statement: SupportSQLiteStatement) = release(statement)

/** `executeUpdateDelete()`. */
fun SupportSQLiteStatement.b(): Int = executeUpdateDelete()
