package app.ui.compose

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import androidx.compose.ui.graphics.vector.ImageVector

/** Helpers of the record screens (the R8-merged file class of app.ui.compose's helpers). */
object ComposeHelpersKt {
    /** The Filled.PlayArrow icon once the play button has built it; null before. */
    @JvmStatic
    var playArrow: ImageVector? = null

    /**
     * The phone book's display name for [number], or [number] itself when no contact has it, the
     * number is blank or contacts may not be read.
     */
    @JvmStatic
    fun getContactDisplayName(context: Context, number: String): String =
        contactField(context, number, ContactsContract.PhoneLookup.DISPLAY_NAME)?.takeIf { it.isNotBlank() } ?: number

    /** One column of the phone-book entry for [number]; null when there is none or contacts may not be read. */
    @JvmStatic
    fun contactField(context: Context, number: String, column: String): String? {
        if (number.isBlank()) return null
        return try {
            val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
            context.contentResolver.query(uri, arrayOf(column), null, null, null)
                ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
        } catch (e: SecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
