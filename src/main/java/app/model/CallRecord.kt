package app.model

/**
 * A recording as the app shows and edits it. [selected] is the mark the user sets on a recording:
 * it protects the recording from deletion and from automatic cleaning.
 */
data class CallRecord(
    val id: Long = 0L,
    val name: String,
    val number: String,
    /** "In" or "Out". */
    val direction: String,
    /** When the call was, in epoch milliseconds. */
    val date: Long,
    @JvmField val filePath: String,
    val selected: Boolean = false,
    val duration: Int,
    val note: String = "",
    val googleDrive: Int = 0,
    val dropbox: Int = 0,
) {
    val contactName get() = name
    val phoneNumber get() = number
    val path get() = filePath
    val isProtected get() = selected
    /** The note text (the note screen's initial text, SwitchedAction#15). */
    val value get() = note
}
