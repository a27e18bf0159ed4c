/*
 * Short names for androidx.paging load types; params are Int-keyed.
 */
package pagingcore

import androidx.paging.PagingSource

typealias LoadParams = PagingSource.LoadParams<Int>
/**
 * Key stays generic here, unlike LoadParams.
 */
typealias LoadResult<Key, Value> = PagingSource.LoadResult<Key, Value>
