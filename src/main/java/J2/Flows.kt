package J2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** `flow { block }` (R8 name of SafeFlow, built with its block). */
fun l_2(block: suspend FlowCollector<Any?>.() -> Unit): Flow<Any?> = flow(block)
