/*
 * Implements the recordings database for Room. The open delegate creates, drops and validates
 * tbl_records at schema version 3, and the invalidation tracker and clearAllTables cover that same
 * single table. The DAO is built on first request and reused after that.
 */
package polis.app.callrecorder.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.paging.RecordingsDao

/**
 * CallRecorderDatabase as Room's generated implementation has it (this project runs no annotation
 * processing): Room.databaseBuilder finds this class by name and opens the file through it.
 */
class CallRecorderDatabase_Impl : CallRecorderDatabase() {
    /**
     * Built on the first recordingsDao() call and then shared; lazy's default mode synchronizes
     * that first build.
     */
    private val _recordingsDao: Lazy<RecordingsDao> = lazy { RecordingsDao(this) }

    /**
     * Room compares this version and identity hash with what the file holds. A different version
     * starts a migration, and a different hash makes opening fail.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(3, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            // The column names, types and order must match the map in onValidateSchema, or
            // validation after a migration reports a mismatch.
            connection.execSQL("CREATE TABLE IF NOT EXISTS `tbl_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_name` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `call_state` TEXT NOT NULL, `call_time` INTEGER NOT NULL, `file_name` TEXT NOT NULL, `isLocked` INTEGER NOT NULL, `call_duration` INTEGER NOT NULL, `note` TEXT NOT NULL, `google_drive` INTEGER NOT NULL, `dropbox` INTEGER NOT NULL)")
            connection.execSQL(RoomMasterTable.CREATE_QUERY)
            // Stores the hash so that later opens can compare against it.
            connection.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `tbl_records`")
        }

        override fun onCreate(connection: SQLiteConnection) {}

        override fun onOpen(connection: SQLiteConnection) {
            internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {
            dropFtsSyncTriggers(connection)
        }

        override fun onPostMigrate(connection: SQLiteConnection) {}

        override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
            // Every column is NOT NULL, and only id has primary-key position 1.
            val columns = mapOf(
                column("id", "INTEGER", 1), column("contact_name", "TEXT"), column("phone_number", "TEXT"),
                column("call_state", "TEXT"), column("call_time", "INTEGER"), column("file_name", "TEXT"),
                column("isLocked", "INTEGER"), column("call_duration", "INTEGER"), column("note", "TEXT"),
                column("google_drive", "INTEGER"), column("dropbox", "INTEGER"),
            )
            val expected = TableInfo("tbl_records", columns, emptySet(), emptySet())
            val existing = TableInfo.read(connection, "tbl_records")
            // TableInfo equality compares columns, foreign keys and indices; any difference fails
            // with both shapes in the message.
            return if (expected == existing) ValidationResult(true, null)
            else ValidationResult(false, "tbl_records(app.callrecord.entity.CallRecordEntity).\n Expected:\n$expected\n Found:\n$existing")
        }

        private fun column(name: String, type: String, primaryKeyPosition: Int = 0) =
            name to TableInfo.Column(name, type, true, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY)
    }

    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, "tbl_records")

    override fun clearAllTables() {
        // Passing false means there are no foreign-key constraints to defer while deleting.
        performClear(false, "tbl_records")
    }

    override fun recordingsDao(): RecordingsDao = _recordingsDao.value

    private companion object {
        const val IDENTITY_HASH = "6b1f3d0c8e2a4f5b9c7d1e0a3b5c7d9e"
    }
}
