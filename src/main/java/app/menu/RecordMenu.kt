/*
 * Shows a record card's dropdown of four items. Rename, Note and Info close the menu and then pass
 * a matching event to onEvent. Call closes the menu and opens the dialer itself from the
 * composition's context.
 */
package app.menu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.model.CallRecord
import app.records.RecordEventHandler
import app.recording3.HelperScreenContent
import app.recording3.Info
import app.recording3.Note
import app.recording3.Rename

/**
 * A record card's menu: Rename, Call (the dialer with the record's number), Note and Info. Each
 * item closes the menu first ([onDismiss]), then acts.
 */
@Composable
fun RecordMenu(expanded: Boolean, record: CallRecord, onDismiss: () -> Any?, onEvent: RecordEventHandler) {
    // Needed by the Call item to start the dialer activity.
    val context = LocalContext.current
    // A tap outside or Back also closes the menu; onDismiss's return value is ignored.
    DropdownMenu(expanded = expanded, onDismissRequest = { onDismiss() }) {
        DropdownMenuItem(
            text = { HelperScreenContent.rename() },
            onClick = { onDismiss(); onEvent(Rename(record)) },
        )
        DropdownMenuItem(
            text = { HelperScreenContent.call() },
            onClick = {
                onDismiss()
                try {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. NEW_TASK is needed because the context may not be an activity.
                    context.startActivity(
                        Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", record.number, null))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                    // No dialer on this device: the menu just closes.
                }
            },
        )
        DropdownMenuItem(
            text = { HelperScreenContent.note() },
            onClick = { onDismiss(); onEvent(Note(record)) },
        )
        DropdownMenuItem(
            text = { HelperScreenContent.recInfo() },
            onClick = { onDismiss(); onEvent(Info(record)) },
        )
    }
}
