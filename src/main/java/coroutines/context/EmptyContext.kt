/*
 * Serves as the context with no elements, acting as the identity for plus: EmptyContext plus c is
 * c. Lookups return null, and fold returns its initial value unchanged.
 */
package coroutines.context

import java.io.Serializable

/** The context without any elements. */
public object EmptyContext : ContextElementSet, Serializable {
    override fun get(key: ContextKey): ContextElement? = null
    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R = initial
    override fun minusKey(key: ContextKey): ContextElementSet = this
    override fun plus(context: ContextElementSet): ContextElementSet = context
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
