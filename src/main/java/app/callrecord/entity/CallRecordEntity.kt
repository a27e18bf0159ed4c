package app.callrecord.entity

/**
 * Only phoneNumber, callState, callTime, fileName and callDuration must be given; id and both
 * status fields default to 0.
 */
data class CallRecordEntity(
    //id записи
    val id: Long = 0L,
    //контакт в телефоне
    val contactName: String = "unknown",
    //номер телеф
    val phoneNumber: String,
    //состояние звонка
    val callState: String,
    //время звонка
    val callTime: Long,
    //file name
    val fileName: String,
    //Locked
    val lockStatus: Boolean = false,
    //Длительность звонка
    val callDuration: Int,

    val note: String = "",
    //google Drive status
    val googleDriveStatus: Int = 0,
    //Dropbox status
    val dropBoxStatus: Int = 0,
)
