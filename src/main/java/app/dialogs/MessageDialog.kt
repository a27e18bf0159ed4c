package app.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import polis.app.callrecorder.R

/** A message with one OK button; OK and a tap outside both call [onDismiss]. */
@Composable
fun MessageDialog(text: String, onDismiss: () -> Any?) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.ok)) }
        },
        text = { Text(text) },
    )
}
