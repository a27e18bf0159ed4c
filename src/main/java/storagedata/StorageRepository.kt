package storagedata

import android.app.Application
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import recordings.GetRecordingsUseCase
import storageconfig.GetCleanStorageIntervalUseCase
import java.io.File

/** How many recordings are stored and how many bytes their files take. */
data class StorageInfo(val recordingCount: Int, val totalSize: Long)

/** Reports the storage the recordings take; its work runs on [dispatcher]. */
class StorageRepository(
    val application: Application,
    val getRecordingsUseCase: GetRecordingsUseCase,
    val getCleanStorageIntervalUseCase: GetCleanStorageIntervalUseCase,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Counts every stored record; a file that is gone adds 0 bytes. */
    suspend fun getStorageInfo(): StorageInfo {
        val records = getRecordingsUseCase.repository.getAllRecords()
        return StorageInfo(records.size, records.sumOf { File(it.filePath).length() })
    }
}
