package W4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.theme.AppState
import app.theme.CallRecorderTheme
import m8.CallRecord
import java.text.DateFormat
import java.util.Date

/** R8-merged holder: stringResource, the app theme wrapper, the record date label. */
object u0_2 {
    /** `stringResource(id)`. */
    fun L(id: Int, composer: Composer): String {
        val body: @Composable () -> String = { stringResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> String)(composer, 0)
    }

    /** `CallRecorderTheme(theme) { content() }` (InfoContentLambda#0). */
    fun a(theme: AppState, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val inner = content as @Composable () -> Unit
        val body: @Composable () -> Unit = { CallRecorderTheme(theme) { inner() } }
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** When the call was: the record's date and time, short form. */
    fun A(record: CallRecord): String =
        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(record.date))
}
