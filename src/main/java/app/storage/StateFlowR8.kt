package app.storage

import kotlinx.coroutines.flow.MutableStateFlow

/** `compareAndSet(expect, update)` of a MutableStateFlow under its R8 name. */
internal fun <T> MutableStateFlow<T>.l(expect: T, update: T): Boolean = compareAndSet(expect, update)
