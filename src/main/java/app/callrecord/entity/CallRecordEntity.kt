package app.callrecord.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only phoneNumber, callState, callTime, fileName and callDuration must be given; id and both
 * status fields default to 0.
 */
@Entity(tableName = "tbl_records")
data class CallRecordEntity(
    //id записи
    @PrimaryKey(autoGenerate = true) @JvmField
    val id: Long = 0L,
    //контакт в телефоне
    @ColumnInfo(name = "contact_name")
    val contactName: String = "unknown",
    //номер телеф
    @ColumnInfo(name = "phone_number")
    val phoneNumber: String,
    //состояние звонка
    @ColumnInfo(name = "call_state")
    val callState: String,
    //время звонка
    @ColumnInfo(name = "call_time")
    val callTime: Long,
    //file name
    @ColumnInfo(name = "file_name")
    val fileName: String,
    //Locked
    @ColumnInfo(name = "isLocked")
    val lockStatus: Boolean = false,
    //Длительность звонка
    @ColumnInfo(name = "call_duration")
    val callDuration: Int,

    @ColumnInfo(name = "note")
    val note: String = "",
    //google Drive status
    @ColumnInfo(name = "google_drive")
    val googleDriveStatus: Int = 0,
    //Dropbox status
    @ColumnInfo(name = "dropbox")
    val dropBoxStatus: Int = 0,
) {
    /** A new recording as the savers name it: the recording's length (ms) is its duration. */
    constructor(number: String, callState: String, timestamp: Long, path: String, durationMillis: Int, callerName: String = "unknown") :
        this(contactName = callerName, phoneNumber = number, callState = callState, callTime = timestamp, fileName = path, callDuration = durationMillis)

    /** This record with the id the database gave it. */
    fun withId(id: Long) = copy(id = id)
}
