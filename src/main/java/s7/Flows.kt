package s7

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

// R8 names of kotlinx.coroutines.flow.

/** `FlowCollector.emit(value)`. */
suspend fun FlowCollector<Any?>.d(value: Any?) = emit(value)

/** `flow1.combine(flow2, transform)` (R8 name of combine's flow class, built with its three arguments). */
fun L_2(flow1: Flow<*>, flow2: Flow<*>, transform: suspend (Any?, Any?) -> Any?): Flow<Any?> = combine(flow1, flow2, transform)

object W_2 {
    /** `flow.stateIn(scope, started, initialValue)`. */
    fun <T> q(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, started, initialValue)
}

object Z_2 {
    /**
     * `SharingStarted.WhileSubscribed$default(...)` with R8's `$default` mask: bit 0 set = stopTimeoutMillis
     * not given (0), bit 1 set = replayExpirationMillis not given. The given stopTimeoutMillis was folded
     * away by R8; 5000 ms (the usual value) is assumed.
     */
    fun a(mask: Int): SharingStarted = SharingStarted.WhileSubscribed(
        stopTimeoutMillis = if (mask and 1 != 0) 0L else 5_000L,
        replayExpirationMillis = if (mask and 2 != 0) Long.MAX_VALUE else 0L,
    )
}
