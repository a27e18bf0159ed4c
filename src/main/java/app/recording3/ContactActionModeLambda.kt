/*
 * Compose content callback: invoking it with a Composer passes the stored record, contact name,
 * selection list and handler, plus a fixed value run through Z.d_2.X, to a_2.b.
 */
package app.recording3

import androidx.compose.runtime.Composer
import app.records.CallRecord
import android.support.v4.media.session.b

class ContactActionModeLambda(
    val callRecord: CallRecord,
    val contactName: String,
    val actionMode: List<CallRecord>,
    val handler: RecordingActionHandler,
    val flags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        android.support.v4.media.session.a_2.b(callRecord, contactName, actionMode, handler, composer, Z.d_2.X(513))
    }
}
