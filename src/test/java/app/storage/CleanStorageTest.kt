/*
 * Checks the storage cleanup end to end under Robolectric. The view model reports how many
 * recordings there are and their total size. Choosing an interval saves it in settings and
 * schedules a periodic unique work, "clean_storage". That work deletes unlocked recordings older
 * than the interval, along with their files. An interval of 0 cancels the work. Each test clears
 * the settings store, drops the shared database and gets a new WorkManager, and polls with waitFor
 * because the work and the flows run on other threads.
 */
package app.storage

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.model.CallRecord
import app.paging.DatabaseHolder
import app.settings.cleanStorageIntervalFlow
import app.settings.settingsDataStore
import interval.GetCleanStorageIntervalUseCase
import interval.SaveCleanStorageIntervalUseCase
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import polis.app.callrecorder.CallRecorderApplication
import storagedata.StorageRepository
import storageinfo.CleanStorageWorkScheduler
import storageinfo.GetStorageInfoUseCase
import storageinfo.SetWorkManagerToCleanStorageUseCase
import testutil.freshWorkManager
import testutil.waitFor

/** A14: the chosen interval is saved and scheduled, and WorkManager's CleanStorageWorker deletes older recordings. */
@RunWith(RobolectricTestRunner::class)
class CleanStorageTest {
    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()
    private val graph get() = app.appComponent
    /**
     * Fetched from the graph on each access, so it uses whatever database the graph opens in this
     * test.
     */
    private val repository get() = graph.recordingsRepository.get()

    @Before
    fun setUp() = runBlocking<Unit> {
        app.settingsDataStore.edit { it.clear() }
        // Dropping the shared instance makes the graph open the database again for this test.
        DatabaseHolder.INSTANCE = null
        app.freshWorkManager()
    }

    @After
    fun tearDown() {
        // Clears the WorkManager set up for this test and closes the database the test opened.
        WorkManagerImpl.setDelegate(null)
        DatabaseHolder.INSTANCE?.close()
    }


    /** A recording [daysAgo] old whose file holds [size] bytes. */
    private fun recording(name: String, daysAgo: Long, size: Int, locked: Boolean = false): CallRecord = runBlocking {
        // The file's size sets the byte total. For example, 300, 200 and 100 bytes give the 600
        // checked below.
        val file = File(app.getExternalFilesDir(null), "$name.3gp").apply { writeBytes(ByteArray(size)) }
        // The date is now minus daysAgo days; the seventh argument marks the recording as locked.
        val record = CallRecord(0, name, "555", "In", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo), file.path, locked, 1000)
        // The insert returns the row id, which is copied into the returned record so later checks
        // can match rows.
        record.copy(id = repository.insertCallRecord(record))
    }

    private fun viewModel(): CleanStorageViewModel {
        val settings = graph.recorderSettings.get()
        // Built as ProviderFactory builds the storage repository (its bindings 4, 34 and 35).
        val storage = StorageRepository(app, recordings.GetRecordingsUseCase(repository), storageconfig.GetCleanStorageIntervalUseCase(preferences.PreferencesStore(app)))
        return CleanStorageViewModel(
            GetStorageInfoUseCase(storage),
            GetCleanStorageIntervalUseCase(settings),
            SaveCleanStorageIntervalUseCase(settings),
            SetWorkManagerToCleanStorageUseCase(CleanStorageWorkScheduler(app, settings)),
        )
    }

    @Test
    fun chosenIntervalIsSavedAndTheWorkerDeletesOlderUnlockedRecordings() {
        // With a 7-day interval, only "old" qualifies for deletion. "locked" is just as old but is
        // kept, and "recent" is one day old.
        val old = recording("old", 10, 300)
        val recent = recording("recent", 1, 200)
        val lockedOld = recording("locked", 10, 100, locked = true)
        val viewModel = viewModel()
        var state: UiState? = null
        // Collects the UI state on the view model's scope. The state is read by polling, not by
        // suspending.
        viewModel.viewModelScope.launch { viewModel.uiState.collect { state = it as UiState } }
        waitFor("the storage info") { state?.isLoading == false }
        // Three recordings, 300 + 200 + 100 = 600 bytes, an interval of 0 and loading finished.
        assertEquals(UiState(3, 600L, 0, false), state)

        // As the storage screen's onStorageAction runs it.
        viewModel.viewModelScope.launch { viewModel.cleanStorage(7) }
        waitFor("the interval") { state?.cleanStorageInterval == 7 }
        // The chosen interval is saved in the settings store.
        assertEquals(7, runBlocking { graph.recorderSettings.get().cleanStorageIntervalFlow.first() })
        // Looks up the work by its unique name, so any rescheduling shows up as the same entry.
        val works = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("clean_storage").get() }
        waitFor("the scheduled work") { works().isNotEmpty() }
        // A 7-day repeat, which is 604,800,000 ms.
        assertEquals(TimeUnit.DAYS.toMillis(7), works().single().periodicityInfo!!.repeatIntervalMillis)

        // WorkManager runs the first period at once.
        var left = emptyList<CallRecord>()
        // Polls until only two rows remain.
        waitFor("the cleanup") { left = runBlocking { repository.getAllRecords() }; left.size == 2 }
        assertEquals(listOf(recent.id, lockedOld.id).sorted(), left.map { it.id }.sorted())
        // Deleting the row also deleted its file, while the two kept recordings still have theirs.
        assertFalse(File(old.filePath).exists())
        assertTrue(File(recent.filePath).exists() && File(lockedOld.filePath).exists())

        // No interval cancels the scheduled cleanup.
        viewModel.viewModelScope.launch { viewModel.cleanStorage(0) }
        // An interval of 0 leaves the unique work in place but moves it to CANCELLED.
        waitFor("the cancelled work") { works().single().state == WorkInfo.State.CANCELLED }
    }
}
