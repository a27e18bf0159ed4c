package app.storage

import kotlinx.coroutines.withContext
import s7.h
import storagedata.StorageInfoBlock
import storageinfo.GetStorageInfoUseCase
import s7.d

class StorageInfoCoroutine(
        val storageInfoUseCase: GetStorageInfoUseCase
) : suspend (h) -> Unit {
    /**
     * Storage info is read on the repository dispatcher, then handed to collector.d on the
     * caller's context.
     */
    override suspend fun invoke(collector: h) {
        val repository = this.storageInfoUseCase.repository
        collector.d(withContext(repository.dispatcher, StorageInfoBlock(repository, null)))
    }
}
