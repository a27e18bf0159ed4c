@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uihelpers

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import polis.app.callrecorder.R

object DialogKit {
    /** `NavigatorProvider.getNameForNavigator(class)` (internal): the class's `@Navigator.Name` value. */
    @JvmStatic
    fun navigatorName(navigatorClass: Class<out Navigator<*>>): String =
        NavigatorProvider.getNameForNavigator(navigatorClass)

    /**
     * A dialog to type a number ([title], the field starting at [value], at most [maxLength]
     * characters, digits and one decimal point): OK hands the text to [onValue] and closes the
     * dialog through [onDismiss]; Cancel or a tap outside only runs [onDismiss].
     */
    @Composable
    fun NumberInputDialog(title: String, value: String, maxLength: Int, onDismiss: () -> Unit, onValue: (String) -> Unit) {
        var text by remember(value) { mutableStateOf(value.take(maxLength)) }
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(title) },
            text = {
                OutlinedTextField(
                    value = text,
                    onValueChange = { input -> text = input.filter { it.isDigit() || it == '.' || it == ',' }.take(maxLength) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    onValue(text)
                    onDismiss()
                }) { Text(stringResource(R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        )
    }

    /** [NumberInputDialog] in its compiled shape (SettingsDialogContent#0 and its last kind). */
    fun numberDialog(
        title: String,
        value: String,
        maxLength: Int,
        onDismiss: () -> Unit,
        onValue: (String) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = { NumberInputDialog(title, value, maxLength, onDismiss, onValue) }
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
