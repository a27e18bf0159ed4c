/*
 * Serves as the body of the storage-info flow: it loads the info once on the repository's
 * dispatcher and passes the single result to the collector.
 */
package app.storage

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import storagedata.StorageInfoBlock
import storageinfo.GetStorageInfoUseCase
import s7.d

class StorageInfoCoroutine(
        val storageInfoUseCase: GetStorageInfoUseCase
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val repository = this.storageInfoUseCase.repository
        // withContext returns only after StorageInfoBlock completes, so d gets one finished
        // result.
        collector.d(withContext(repository.dispatcher, StorageInfoBlock(repository, null)))
    }
}
