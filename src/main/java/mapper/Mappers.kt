package mapper

import android.media.MediaMetadataRetriever
import app.callrecord.entity.CallRecordEntity
import resources.StringResources

fun CallRecordEntity.toCallRecord() = StringResources.toCallRecord(this)

/** The length of the recording at this path in milliseconds, or 0 when it can't be read. */
fun String.readDurationMillis(): Int {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(this)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
    } catch (e: RuntimeException) {
        0
    } finally {
        retriever.release()
    }
}
