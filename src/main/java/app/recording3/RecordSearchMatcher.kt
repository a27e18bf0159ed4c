package app.recording3

import app.callrecord.list.CallRecord

class RecordSearchMatcher(private val blockedRecords: List<CallRecord>, private val query: String) :
    suspend (CallRecord) -> Boolean {

    override suspend fun invoke(callRecord: CallRecord): Boolean {
        // Listed records are hidden whatever the query.
        return if (blockedRecords.contains(callRecord)) {
            false
        } else {
            // A blank query matches all. Otherwise matching is case-insensitive and null fields
            // are skipped.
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
