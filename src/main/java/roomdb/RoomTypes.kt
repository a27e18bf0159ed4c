package roomdb

import androidx.room.paging.util.ThreadSafeInvalidationObserver

typealias SqlQuery = androidx.room.RoomSQLiteQuery

/** Room's observer of [tables] that calls [onInvalidated] once they change. */
fun TableObserver(tables: Array<out String>, onInvalidated: () -> Unit) = ThreadSafeInvalidationObserver(arrayOf(*tables), onInvalidated)
