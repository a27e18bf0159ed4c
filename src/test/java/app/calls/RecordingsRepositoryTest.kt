/*
 * Builds the recordings database and repository the way the graph does, then checks the repository
 * against real SQLite under Robolectric. The tests cover insert, newest-first paging, edit,
 * protect and delete with the audio file, and upgrading a hand-made version-one file with its
 * rows. The last test checks the null filtering of FlowWrapper. The shared DatabaseHolder.INSTANCE
 * is set by repository() and closed after each test, so each test opens its own connection.
 */
package app.calls

import android.content.Context
import androidx.paging.PagingSource
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.callrecord.entity.CallRecordEntity
import app.model.CallRecord
import app.paging.DatabaseHolder
import app.paging.RecordingsDao
import dbfactory.DatabaseBuilders
import java.io.File
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import polis.app.callrecorder.data.database.CallRecorderDatabase
import testutil.waitFor

@RunWith(RobolectricTestRunner::class)
class RecordingsRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** The database and repository as the graph builds them (ProviderFactory 6, 5 and 4). */
    private fun repository(): RecordingsRepository {
        val builder = DatabaseBuilders.databaseBuilder(context, CallRecorderDatabase::class.java, "callRecorder")
        builder.addMigration(DatabaseHolder.firstMigration)
        builder.addMigration(DatabaseHolder.secondMigration)
        // With both migrations registered, the version-one file in the migration test is upgraded
        // with its rows kept.
        builder.requireMigration = false
        builder.allowDestructiveMigration = true
        // Kept in the shared holder so that close() after the test can find and close it.
        DatabaseHolder.INSTANCE = builder.build()
        return RecordingsRepository(DatabaseHolder.INSTANCE!!.recordingsDao() as RecordingsDao)
    }

    @After
    fun close() {
        // Cleared so the next test's repository() opens a new instance instead of reusing a closed
        // one.
        DatabaseHolder.INSTANCE?.close()
        DatabaseHolder.INSTANCE = null
    }

    /**
     * Each record writes a small real file named after its number, so delete can be checked on
     * disk.
     */
    private fun record(number: String, time: Long) = CallRecord(
        name = "Ann", number = number, direction = "In", date = time,
        filePath = File(context.filesDir, "$number.wav").apply { writeText("audio") }.path, duration = 61000,
    )

    @Test
    fun recordingsAreStoredPagedNewestFirstEditedAndDeleted() = runBlocking {
        val repository = repository()
        // Inserted out of time order (1000, 3000, 2000), so the page order can only come from the
        // call time.
        val ids = listOf(record("111", 1000), record("333", 3000), record("222", 2000)).map { repository.insertCallRecord(it) }
        // Three distinct ids show that each insert returned the new row's own id.
        assertEquals(3, ids.toSet().size)

        val source = repository.pagingSource()
        // A refresh with no key and load size 2 gives the two newest rows: times 3000 and 2000,
        // numbers "333" and "222".
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("333", "222"), first.data.map { it.phoneNumber })
        val next = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("111"), next.data.map { it.phoneNumber })
        // The last row, "111", has no key after it, so paging ends here.
        assertNull(next.nextKey)

        val stored = repository.getRecordById(ids[0])!!
        // Equal to the input once the generated id is copied in, so every field, the file path
        // included, survives the round trip.
        assertEquals(record("111", 1000).copy(id = ids[0]), stored)
        repository.update(stored.copy(note = "call back"))
        assertEquals("call back", repository.getRecordById(ids[0])!!.note)
        // insertAll with an existing id replaces that row. A record inserted with selected set
        // reads back as protected.
        repository.insertAll(listOf(stored.copy(selected = true)))
        assertTrue(repository.getRecordById(ids[0])!!.isProtected)

        // The table changed since the source counted its rows: Room's tracker (on its own thread)
        // invalidates the source, and its next page is refused.
        waitFor("the source invalidated") { source.invalid }
        assertTrue(source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) is PagingSource.LoadResult.Invalid)

        // True because the record's file existed and was deleted along with the row.
        assertTrue(repository.delete(stored))
        assertFalse(File(stored.filePath).exists())
        assertNull(repository.getRecordById(ids[0]))
        // The remaining rows still come back newest first.
        assertEquals(listOf("333", "222"), repository.getAllRecords().map { it.number })
        // A record whose file is already gone still loses its row; the result says no file was deleted.
        val second = repository.getAllRecords()[1]
        File(second.filePath).delete()
        assertFalse(repository.delete(second))
        assertEquals(listOf("333"), repository.getAllRecords().map { it.number })
    }

    @Test
    fun aVersionOneDatabaseIsMigratedWithItsRows() = runBlocking {
        // Creates a plain SQLite file under the same name "callRecorder" at version 1, with the
        // old table and one row. Room must then upgrade it when repository() opens it.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name("callRecorder")
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE tbl_records (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, contact_name TEXT NOT NULL, phone_number TEXT NOT NULL, call_state TEXT NOT NULL, call_time INTEGER NOT NULL, file_name TEXT NOT NULL, isLocked INTEGER NOT NULL, call_duration INTEGER NOT NULL)")
                    db.execSQL("INSERT INTO tbl_records VALUES (7, 'Bob', '555', 'Out', 10, '/r/555.amr', 1, 30)")
                }
                // Left empty: this helper only ever creates the file at version 1.
                override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
        // Reading writableDatabase makes onCreate run. Closing the helper releases the file before
        // Room opens it.
        FrameworkSQLiteOpenHelperFactory().create(configuration).apply { writableDatabase; close() }

        val records = repository().getAllRecords()
        // Row 7 survives the migration, and its isLocked value of 1 reads back as true.
        assertEquals(listOf(CallRecordEntity(7, "Bob", "555", "Out", 10, "/r/555.amr", true, 30)), records.map { resources.StringResources.toEntity(it) })
    }

    @Test
    fun theRecordIdFlowDropsNullsAcrossSuspendingCollectors() = runBlocking {
        val ids = FlowWrapper(flow { emit(1L); emit(null); emit(2L) }, 1)
        val seen = mutableListOf<Any?>()
        // The collector suspends before each add, so the filtering must hold across suspension: 1,
        // null, 2 gives 1, 2.
        ids.collect { yield(); seen.add(it) }
        assertEquals(listOf<Any?>(1L, 2L), seen)
        assertEquals(listOf<Any?>(1L, null), FlowWrapper(flow { emit(1L); emit(null) }, 0).toList())
    }
}
