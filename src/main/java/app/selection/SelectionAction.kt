package app.selection

import app.model.CallRecord
import app.records.RecordEventHandler
import app.recording3.SelectRecordAction

/** A tap on a card's check mark: toggles [record] in the selection ([kind] is 2 on every card). */
class SelectionAction(
    private val onEvent: RecordEventHandler,
    val kind: Int,
    private val record: CallRecord,
) : () -> Unit {
    override fun invoke() {
        onEvent(SelectRecordAction(record))
    }
}
