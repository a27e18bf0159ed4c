package k2

import androidx.paging.compose.LazyPagingItems

// R8 names of androidx.paging.compose (3.4.0).

/** `LazyPagingItems` (the recordings list's paged items). */
typealias c_2 = LazyPagingItems<*>

/** `peek(index)`: the item at [index] without triggering a page load; null while it is a placeholder. */
fun LazyPagingItems<*>.b(index: Int): Any? = peek(index)
