/*
 * Shows a dialog of radio rows, one for each entry of options, with the row whose key equals
 * selected marked. show lets callers that hold a composer and a changed mask run the dialog
 * content. Picking a row calls onSelect with its key and then onDismiss. The cancel button and a
 * dismiss request call only onDismiss.
 */
package dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import polis.app.callrecorder.R

/** A radio list dialog: a click hands the option's key to onSelect and closes. */
object SelectionDialog {
    @JvmStatic
    fun show(
        title: String, options: Map<String, String>, selected: String, onDismiss: () -> Unit, onSelect: (String) -> Unit,
        composer: Composer, changed: Int,
    ) {
        val content: @Composable () -> Unit = { SelectionDialogContent(title, options, selected, onDismiss, onSelect) }
        // The cast relies on a composable lambda with no parameters taking the composer and the
        // changed flags, which are passed on unchanged.
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

@Composable
fun SelectionDialogContent(
    title: String, options: Map<String, String>, selected: String, onDismiss: () -> Unit, onSelect: (String) -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                // Rows follow the map's iteration order; if selected matches no key, no row is
                // marked.
                options.forEach { (key, label) ->
                    val choose = { onSelect(key); onDismiss() }
                    Row(
                        Modifier.fillMaxWidth().selectable(selected = key == selected, onClick = choose),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The row and its button share one action, so a tap on either selects the
                        // option and closes the dialog.
                        RadioButton(selected = key == selected, onClick = choose)
                        Text(label)
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}
