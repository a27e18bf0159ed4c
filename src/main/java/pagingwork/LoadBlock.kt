package pagingwork

import androidx.room.paging.util.queryItemCount
import app.callrecord.entity.CallRecordEntity
import app.paging.RoomPagingSource
import kotlin.coroutines.Continuation
import pagingcore.LoadParams
import pagingcore.LoadResult
import pagingutil.PagingQueries

/**
 * The first load of [source], run inside a transaction: counts the rows of its query, keeps the
 * count, and reads the page [params] asks for. [completion] is the coroutine slot of the compiled
 * lambda this stands for; nothing uses it.
 */
class LoadBlock(
    private val source: RoomPagingSource,
    private val params: LoadParams,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> LoadResult<Int, CallRecordEntity> {
    override suspend fun invoke(): LoadResult<Int, CallRecordEntity> {
        val count = queryItemCount(source.sourceQuery, source.database)
        source.itemCount.set(count)
        return PagingQueries.queryDatabase(params, source.sourceQuery, source.database, count, source::convertRows)
    }
}
