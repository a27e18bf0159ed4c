package app.recording3

import app.model.CallRecord

/**
 * What the recordings screen asks [RecordingActionHandler] to do. The record actions (Info, Note,
 * Rename, Play, SearchAction, SelectRecordAction, SetSelection) carry their data; the others are the
 * singletons below, matched by equality.
 */
sealed class RecordAction

/** Moves the selected records that are not protected to the pending-deletion list. */
data object DeleteSelected : RecordAction()

/** Flips the mark (selected = protected) of the selected records and stores them. */
data object MarkRecords : RecordAction()

/** Deletes the records pending deletion (the undo countdown ran out). */
data object ProcessRecords : RecordAction()

/** Empties the selection. */
data object ClearSelection : RecordAction()

/** Empties the pending-deletion list (undo). */
data object ClearDeleted : RecordAction()

/** Shares the files of the selected records. */
data object ShareAction : RecordAction()

/** The singleton actions under the names the handler and the screens use. */
object RecordActionObjects {
    val deleteSelected: RecordAction = DeleteSelected
    val markRecords: RecordAction = MarkRecords
    val processRecords: RecordAction = ProcessRecords
    val clearSelection: RecordAction = ClearSelection
    val clearDeleted: RecordAction = ClearDeleted
    val share: RecordAction = ShareAction
}

/** Replaces the whole selection with [records]. */
data class SetSelection(val records: List<CallRecord>) : RecordAction() {
    /** The selection list a dialog hands back untyped: only its records are kept. */
    constructor(records: ArrayList<Any>) : this(records.filterIsInstance<CallRecord>())
}
