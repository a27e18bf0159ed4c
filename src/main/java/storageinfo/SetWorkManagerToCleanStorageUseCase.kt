package storageinfo

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.settings.RecorderSettings
import app.settings.cleanStorageIntervalFlow
import kotlinx.coroutines.flow.first
import polis.app.callrecorder.data.storage.CleanStorageWorker
import java.util.concurrent.TimeUnit

/** Hands out the scheduler the storage screen calls after saving the clean-storage interval. */
class SetWorkManagerToCleanStorageUseCase(val workScheduler: CleanStorageWorkScheduler)

/** Keeps one periodic CleanStorageWorker running every chosen number of days. */
class CleanStorageWorkScheduler(val context: Context, val settings: RecorderSettings) {
    /**
     * With an interval chosen, enqueues (or updates to the new period) the unique periodic work;
     * with none chosen (0 days), cancels it.
     */
    suspend fun schedule() {
        val days = settings.cleanStorageIntervalFlow.first()
        val workManager = WorkManager.getInstance(context)
        if (days <= 0) {
            workManager.cancelUniqueWork(WORK_NAME)
            return
        }
        val request = PeriodicWorkRequestBuilder<CleanStorageWorker>(days.toLong(), TimeUnit.DAYS).build()
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    companion object {
        const val WORK_NAME = "clean_storage"
    }
}
