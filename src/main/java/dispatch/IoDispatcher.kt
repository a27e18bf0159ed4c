/*
 * Two property names that both give Dispatchers.IO, read again on each access.
 */
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** `Dispatchers.IO` under its two names. */
object IoDispatcher {
    val io: CoroutineDispatcher get() = Dispatchers.IO

    val dispatcher: CoroutineDispatcher get() = Dispatchers.IO
}
