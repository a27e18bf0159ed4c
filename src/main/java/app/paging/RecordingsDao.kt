package app.paging

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.callrecord.entity.CallRecordEntity
import insertion.EntityInsertionAdapter
import polis.app.callrecorder.data.database.CallRecorderDatabase_Impl

/**
 * The recordings DAO as Room generates it: the database, the statement that writes a record (a
 * record with id 0 gets a new id, one with a known id replaces that row) and the one that deletes
 * by id. The queries that use them are the lambdas in app.calls.
 */
class RecordingsDao(@JvmField val database: CallRecorderDatabase_Impl) {
    @JvmField
    val connection: RoomDatabase = database

    @JvmField
    val insertionAdapter = object : EntityInsertionAdapter<CallRecordEntity>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `tbl_records` (`id`,`contact_name`,`phone_number`,`call_state`,`call_time`,`file_name`,`isLocked`,`call_duration`,`note`,`google_drive`,`dropbox`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: CallRecordEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.contactName)
            statement.bindString(3, entity.phoneNumber)
            statement.bindString(4, entity.callState)
            statement.bindLong(5, entity.callTime)
            statement.bindString(6, entity.fileName)
            statement.bindLong(7, if (entity.lockStatus) 1L else 0L)
            statement.bindLong(8, entity.callDuration.toLong())
            statement.bindString(9, entity.note)
            statement.bindLong(10, entity.googleDriveStatus.toLong())
            statement.bindLong(11, entity.dropBoxStatus.toLong())
        }
    }

    @JvmField
    val deleteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "delete from tbl_records where id = ?"
    }
}
