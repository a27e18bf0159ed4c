package app.paging

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import polis.app.callrecorder.data.database.CallRecorderDatabase

/** The process's one recordings database, and the migrations from the older schemas. */
object DatabaseHolder {
    @JvmField
    @Volatile
    var INSTANCE: CallRecorderDatabase? = null

    /** Version 2 added the note. */
    @JvmField
    val firstMigration = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE tbl_records ADD COLUMN note TEXT NOT NULL DEFAULT ''")
        }
    }

    /** Version 3 added the Google Drive and Dropbox states. */
    @JvmField
    val secondMigration = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE tbl_records ADD COLUMN google_drive INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE tbl_records ADD COLUMN dropbox INTEGER NOT NULL DEFAULT 0")
        }
    }
}
