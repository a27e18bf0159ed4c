package W4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import m8.CallRecord
import java.text.DateFormat
import java.util.Date

/** R8-merged holder: stringResource, the record date label (its subscription dialog entry: app.navigation). */
object u0_2 {
    /** `stringResource(id)`. */
    fun L(id: Int, composer: Composer): String {
        val body: @Composable () -> String = { stringResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> String)(composer, 0)
    }

    /** When the call was: the record's date and time, short form. */
    fun A(record: CallRecord): String =
        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(record.date))
}
