/*
 * Converts between stored recording rows and the app's record, and reads string resources for Java
 * callers through a passed composer.
 */
package resources

import app.callrecord.entity.CallRecordEntity
import app.model.CallRecord
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/** The mapping between a stored recording row and the app's record. */
object StringResources {
    @JvmStatic
    fun toCallRecord(entity: CallRecordEntity) = with(entity) {
        // Arguments are positional, so both directions must keep the same eleven-field order.
        CallRecord(id, contactName, phoneNumber, callState, callTime, fileName, lockStatus, callDuration, note, googleDriveStatus, dropBoxStatus)
    }

    @JvmStatic
    fun toEntity(record: CallRecord) = with(record) {
        CallRecordEntity(id, name, number, direction, date, filePath, selected, duration, note, googleDrive, dropbox)
    }

    /** `stringResource(id)` for Java callers that hold the composer. */
    @JvmStatic
    fun getString(id: Int, composer: Composer): String {
        // The lambda is called as a plain function with the composer; a changed mask of 0 passes
        // no known argument state.
        val content: @Composable () -> String = { stringResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> String)(composer, 0)
    }
}
