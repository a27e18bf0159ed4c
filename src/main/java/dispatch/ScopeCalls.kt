package dispatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.cancel as cancelScope
import kotlinx.coroutines.launch as launchIn

/** kotlinx.coroutines `launch` under this package's name. */
fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
): Job = launchIn(context, start, block)

/** kotlinx.coroutines `CoroutineScope.cancel` under this package's name. */
fun CoroutineScope.cancel(cause: kotlinx.coroutines.CancellationException? = null) = cancelScope(cause)
