package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.paging.util.getClippedRefreshKey
import app.callrecord.entity.CallRecordEntity
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The PagingSource the pager reads [room] through. The first load counts the rows and reads its
 * page in one transaction; later loads read at that count. A change to the table invalidates
 * [room], whose callbacks invalidate this source, so the pager starts a new one.
 */
class RecordingsPagingSource(private val room: RoomPagingSource) : PagingSource<Int, CallRecordEntity>() {
    init {
        @Suppress("UNCHECKED_CAST")
        (room.invalidationState.d as ArrayList<() -> Unit>).add(::invalidate)
        registerInvalidatedCallback(room::invalidate)
    }

    override val jumpingSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CallRecordEntity> =
        withContext(room.database.queryExecutor.asCoroutineDispatcher()) {
            room.invalidationObserver.registerIfNecessary(room.database)
            val count = room.itemCount.get()
            if (count == -1) RoomPagingSource.runInTransaction(room, params)
            else RoomPagingSource.loadPage(room, params, count)
        }

    override fun getRefreshKey(state: PagingState<Int, CallRecordEntity>): Int? = state.getClippedRefreshKey()
}
