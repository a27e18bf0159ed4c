/*
 * Runs a suspend block with a receiver as a small coroutine state machine, handing itself to the
 * block as the continuation; it carries a coroutine context, so a dispatcher in that context can
 * intercept it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendInterceptedBlock<T : Any?>(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: suspend Continuation<Any?>.() -> Any?,
    private val receiver: Continuation<T>,
) : ContinuationImpl(completion, context) {

    private var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // Rethrows a failure delivered at start, so the block never runs after one.
                result.getOrThrow()
                return (block as Function2<Continuation<T>, Continuation<Any?>, Any?>).invoke(receiver, this)
            }

            1 -> {
                // The block suspended and has now resumed with its result.
                label = 2
                return result.getOrThrow()
            }

            else -> error("This coroutine had already completed")
        }
    }
}
