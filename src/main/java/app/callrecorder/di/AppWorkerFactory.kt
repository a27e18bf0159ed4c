/*
 * Builds the storage-cleaning worker from its class name, wiring in use cases built over the
 * application component's settings store and recordings repository. For any other class name it
 * returns null, so WorkManager falls back to its default worker creation.
 */
package app.callrecorder.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import polis.app.callrecorder.data.storage.CleanStorageWorker
import recordings.DeleteCallRecordUseCase
import recordings.GetRecordingsUseCase
import settings.GetCleanStorageIntervalUseCase

/** Creates the app's workers with their use cases from the graph, as Hilt's worker factory would. */
class AppWorkerFactory(private val appComponent: AppComponent) : WorkerFactory() {
    /**
     * workerClassName is the fully qualified class name WorkManager saved with the work request.
     */
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        when (workerClassName) {
            // Each call builds new use case objects around whatever instances the component's
            // providers return.
            CleanStorageWorker::class.java.name -> CleanStorageWorker(
                appContext,
                workerParameters,
                GetCleanStorageIntervalUseCase(appComponent.recorderSettings.get()),
                GetRecordingsUseCase(appComponent.recordingsRepository.get()),
                DeleteCallRecordUseCase(appComponent.recordingsRepository.get()),
            )
            else -> null
        }
}
