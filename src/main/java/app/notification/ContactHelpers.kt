package app.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.ContactsContract
import app.callrecord.entity.CallRecordEntity
import app.format.recordLabel
import app.model.CallRecord
import app.ui.compose.ComposeHelpersKt
import mapper.toCallRecord

/** The phone book's name for [number], or the number itself (ComposeHelpersKt.getContactDisplayName). */
fun Context.getContactDisplayName(number: String): String = ComposeHelpersKt.getContactDisplayName(this, number)

/** The contact photo of [number] from the phone book; null when there is none or contacts may not be read. */
fun Context.getContactPhotoUri(number: String): Uri? =
    ComposeHelpersKt.contactField(this, number, ContactsContract.PhoneLookup.PHOTO_URI)?.let(Uri::parse)

/** The large icon of a caller without a photo: a plain filled square, cropped to a circle by its caller. */
fun Context.createDefaultAvatarBitmap(): Bitmap =
    Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(0x60, 0x7D, 0x8B)) }

/** The text of a recording's notification. */
object StorageUtils {
    /** The saved record the notification describes. */
    fun describeCall(entity: CallRecordEntity): CallRecord = entity.toCallRecord()

    /** When the call was and how long its recording is, as the recordings list shows them. */
    fun formatCallText(record: CallRecord): String = recordLabel(record)
}
