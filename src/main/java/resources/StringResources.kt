package resources

import app.callrecord.entity.CallRecordEntity
import app.model.CallRecord

/** The mapping between a stored recording row and the app's record. */
object StringResources {
    @JvmStatic
    fun toCallRecord(entity: CallRecordEntity) = with(entity) {
        CallRecord(id, contactName, phoneNumber, callState, callTime, fileName, lockStatus, callDuration, note, googleDriveStatus, dropBoxStatus)
    }

    @JvmStatic
    fun toEntity(record: CallRecord) = with(record) {
        CallRecordEntity(id, name, number, direction, date, filePath, selected, duration, note, googleDrive, dropbox)
    }
}
