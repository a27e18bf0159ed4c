package app.recording3

import androidx.paging.PagingData
import androidx.paging.filter
import app.callrecord.list.CallRecord

class PagingDataBuilder :
    suspend (PagingData<CallRecord>, List<CallRecord>, String) -> PagingData<CallRecord> {

    /**
     * Drops the listed records, then keeps only query matches. It runs again whenever combine
     * emits.
     */
    override suspend fun invoke(
        pagingParams: PagingData<CallRecord>,
        records: List<CallRecord>,
        query: String,
    ): PagingData<CallRecord> =
        pagingParams.filter(RecordSearchMatcher(records, query))
}
