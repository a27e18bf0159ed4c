package pagingutil

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.callrecord.entity.CallRecordEntity
import pagingcore.LoadParams
import pagingcore.LoadResult

/** room-paging's page query: the rows of one page of [sourceQuery] at limit and offset. */
object PagingQueries {
    fun <Value : Any> queryDatabase(params: LoadParams, sourceQuery: RoomSQLiteQuery, db: RoomDatabase, itemCount: Int, convertRows: (Cursor) -> List<Value>): LoadResult<Int, Value> =
        androidx.room.paging.util.queryDatabase(params, sourceQuery, db, itemCount, null, convertRows)

    /** The result of a load that saw the table change: the pager starts a new source. */
    @Suppress("UNCHECKED_CAST")
    val INVALID = androidx.room.paging.util.INVALID as LoadResult<Int, CallRecordEntity>
}
