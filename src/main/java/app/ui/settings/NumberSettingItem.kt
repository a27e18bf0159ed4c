/*
 * Draws a settings row that opens a number-entry dialog. showDialog is the shared flag: a row
 * click sets it, and Cancel or an outside dismissal clears it. In the dialog, text holds the
 * filtered field content and picked holds its integer value. OK wraps setNumber and showDialog
 * with onNumberSelected and passes that, kind 7 and picked to ActionCallbacks.
 */
package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.ui.navigation.onNumberSelected
import app.ui.screens2.ActionCallbacks
import polis.app.callrecorder.R

/**
 * A settings row with a number: [title] over [currentValue]. A click runs [onClick] and opens a
 * dialog to type a new number (starting at [number], at most three digits); OK hands it to
 * [setNumber] and closes the dialog, Cancel only closes it.
 */
@Composable
fun NumberSettingItem(title: String, currentValue: String, number: Int, onClick: () -> Unit, setNumber: (Int) -> Unit) {
    // This uses plain remember, not rememberSaveable, so an open dialog closes on a configuration
    // change.
    val showDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = { Text(currentValue) },
        modifier = Modifier.fillMaxWidth().clickable {
            // onClick runs before the dialog opens, so the caller's side effect happens even if
            // the user then cancels.
            onClick()
            showDialog.value = true
        },
    )
    if (showDialog.value) {
        // These states are keyed on number, so the field restarts from the stored value when
        // number changes. While the dialog stays open with the same number, the typed text
        // survives recomposition.
        val picked = remember(number) { mutableIntStateOf(number) }
        val text = remember(number) { mutableStateOf(number.toString()) }
        // Typing "12a345" keeps "123" and sets picked to 123. Clearing the field sets picked to 0.
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            title = { Text(title) },
            text = {
                OutlinedTextField(
                    value = text.value,
                    onValueChange = { input ->
                        val digits = input.filter { it.isDigit() }.take(3)
                        text.value = digits
                        picked.intValue = digits.toIntOrNull() ?: 0
                    },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
            },
            confirmButton = {
                TextButton(onClick = ActionCallbacks(onNumberSelected(setNumber, showDialog), 7, picked)) {
                    Text(stringResource(R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog.value = false }) { Text(stringResource(R.string.cancel)) }
            },
        )
    }
}
