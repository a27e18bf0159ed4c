/*
 * Filter predicate for one record: hidden while pending deletion, otherwise matched against the
 * search query.
 */
package app.recording3

import app.callrecord.list.CallRecord

class RecordSearchMatcher(private val deletedRecords: List<CallRecord>, private val query: String) :
    suspend (CallRecord) -> Boolean {

    override suspend fun invoke(callRecord: CallRecord): Boolean {
        // Records pending deletion are hidden whatever the query.
        return if (deletedRecords.contains(callRecord)) {
            false
        } else {
            // A blank query keeps all; otherwise any non-null name, number or note containing it,
            // ignoring case, matches: "call" matches "Recall".
            query.isBlank() || listOfNotNull(
                callRecord.contactName,
                callRecord.phoneNumber,
                callRecord.note,
            ).any {
                it.contains(query, true)
            }
        }
    }
}
