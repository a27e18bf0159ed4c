package storageinfo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.settings.RecorderSettings
import app.settings.SaveIntervalBlock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Scheduling after a saved interval enqueues the periodic CleanStorageWorker at that many days. */
@RunWith(RobolectricTestRunner::class)
class SetWorkManagerToCleanStorageUseCaseTest {
    @Test
    fun schedulesThePeriodicCleanStorageWorkerEveryChosenNumberOfDays() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // One background thread runs WorkManager's tasks in order (Room refuses the main thread).
        val tasks = Executors.newSingleThreadExecutor()
        WorkManager.initialize(context, Configuration.Builder().setExecutor(tasks).setTaskExecutor(tasks).build())
        val settings = RecorderSettings(context)
        SaveIntervalBlock(7, settings, null).invoke(this)

        SetWorkManagerToCleanStorageUseCase(CleanStorageWorkScheduler(context, settings)).workScheduler.schedule()

        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("clean_storage").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertTrue(work.tags.contains("polis.app.callrecorder.data.storage.CleanStorageWorker"))
        assertEquals(TimeUnit.DAYS.toMillis(7), work.periodicityInfo!!.repeatIntervalMillis)
    }
}
