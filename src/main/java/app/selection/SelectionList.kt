/*
 * Draws a check-box row for each record in a given list. The rows do not keep their own checked
 * state: each box reflects whether its record is in the selected list passed in. Both a tap on the
 * row and a tap on the box send the same toggle event through onEvent.
 */
package app.selection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format.leadingText
import app.model.CallRecord
import app.records.RecordEventHandler
import app.recording3.SelectRecordAction
import app.texts.InfoText

/**
 * The records of [records] with a check box each, checked when the record is in [selected];
 * a tap toggles the record in the selection.
 */
@Composable
fun SelectionList(records: List<Any?>, selected: List<*>, onEvent: RecordEventHandler) {
    Column(Modifier.fillMaxWidth()) {
        // Entries that are null or are not records are skipped, so they get no row.
        for (record in records.filterIsInstance<CallRecord>()) {
            // The row's click and the box's change share this one toggle, so both send the same
            // event.
            val toggle = { onEvent(SelectRecordAction(record)) }
            Row(
                Modifier.fillMaxWidth().clickable(onClick = toggle).padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The box ignores the value it is given and toggles instead; its checked state
                // comes only from the selected list on the next composition.
                Checkbox(checked = record in selected, onCheckedChange = { toggle() })
                Column(Modifier.weight(1f)) {
                    // If the record's name is blank, its number is shown instead.
                    InfoText(record.name.ifBlank { record.number })
                    InfoText(leadingText(record))
                }
            }
        }
    }
}
