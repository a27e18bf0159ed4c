/*
 * Action asking the handler to toggle one record in the current selection.
 */
package app.recording3

import app.records.CallRecord

data class SelectRecordAction(val callRecord: CallRecord) : RecordAction() {

    override fun toString(): String = "SelectRecord(record=$callRecord)"
}
