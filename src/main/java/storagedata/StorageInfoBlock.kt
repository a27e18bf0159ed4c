package storagedata

import kotlinx.coroutines.CoroutineScope

/** The block StorageInfoCoroutine runs on the repository's dispatcher: the repository's storage info. */
class StorageInfoBlock(
    val repository: StorageRepository,
    val unused: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = repository.getStorageInfo()
}
