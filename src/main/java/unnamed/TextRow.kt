/*
 * Lays out a bold code, a fixed gap and its message on one row, centred vertically. A second
 * overload runs the same composable for callers that pass their own Composer and changed flags, so
 * both paths draw an identical row.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A line of a code (bold) followed by its message. */
@Composable
fun TextRow(modifier: Modifier, code: String, message: String) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(code, fontWeight = FontWeight.Bold)
        Spacer(Modifier.width(8.dp))
        Text(message)
    }
}

/** [TextRow] in its compiled shape (ComposeLambdaHandler#2). */
@JvmName("TextRowCompiled")
fun TextRow(modifier: Modifier, code: String, message: String, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { TextRow(modifier, code, message) }
    // The cast relies on a composable lambda taking (Composer, Int) on the JVM, and changed and 1
    // forwards only bit 0 of the caller's flags.
    @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, changed and 1)
}
