/*
 * Runs a suspend block with a receiver through the same three-step labels on the restricted
 * continuation base, which takes a completion but no context of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

class SuspendReceiverBlock<T>(
    completion: Continuation<T>,
    private val receiver: Continuation<T>,
    private val block: suspend Continuation<T>.() -> T,
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {

    private var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                // A receiver-typed suspend block is called as a two-argument function: receiver
                // first, then the continuation to resume.
                return (block as Function2<Continuation<T>, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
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
