/*
 * Holds the recordings screen's search text, action-mode list, deleted records and search flag;
 * equals and copy come from the data class, while hashCode and toString are written by hand.
 */
package app.recording3

import app.model.CallRecord

data class RecordingsUiState(
    val searchQuery: String,
    val actionMode: List<CallRecord>,
    val deleted: List<CallRecord>,
    val enableSearch: Boolean,
) {

    // showProgress is always false and still takes part in the hash
    override fun hashCode(): Int =
        (((enableSearch.hashCode() * 31 + searchQuery.hashCode()) * 31 + actionMode.hashCode()) * 31 +
            deleted.hashCode()) * 31 + false.hashCode()

    /**
     * Prints the name RecordingsUIState and puts enableSearch first, not in constructor order.
     */
    override fun toString(): String = "RecordingsUIState(" +
            "enableSearch=$enableSearch," +
            " searchQuery=$searchQuery," +
            " actionMode=$actionMode," +
            " deleted=$deleted," +
            " showProgress=${false})"
}
