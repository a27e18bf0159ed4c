package app.recording3

import androidx.paging.PagingData
import androidx.paging.filter
import app.callrecord.list.CallRecord

class PagingDataBuilder :
    suspend (PagingData<CallRecord>, List<CallRecord>, String) -> PagingData<CallRecord> {

    /**
     * Drops the [deleted] records, then keeps only query matches. It runs again whenever combine
     * emits.
     */
    override suspend fun invoke(
        pagingData: PagingData<CallRecord>,
        deleted: List<CallRecord>,
        query: String,
    ): PagingData<CallRecord> =
        pagingData.filter(RecordSearchMatcher(deleted, query))
}
