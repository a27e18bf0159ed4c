package flows

import app.storage.UiState
import storagedata.StorageInfo

/**
 * The storage screen's combine transform: the storage info and the stored interval (a String of
 * days) make its [UiState]. [kind] and [arity] are the merged lambda's selector and argument count.
 */
class CombineTransform(val kind: Int, val unused: Any?, val arity: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(storageInfo: Any?, interval: Any?): Any? {
        val info = storageInfo as StorageInfo
        return UiState(info.recordingCount, info.totalSize, (interval as String?)?.toIntOrNull() ?: 0, false)
    }
}
