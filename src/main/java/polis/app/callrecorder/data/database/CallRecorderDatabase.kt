package polis.app.callrecorder.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.callrecord.entity.CallRecordEntity
import app.paging.RecordingsDao

/** The recordings database, file "callRecorder": one table, tbl_records. */
@Database(entities = [CallRecordEntity::class], version = 3)
abstract class CallRecorderDatabase : RoomDatabase() {
    abstract fun recordingsDao(): RecordingsDao
}
