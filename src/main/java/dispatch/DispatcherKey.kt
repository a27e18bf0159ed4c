package dispatch

import kotlin.coroutines.CoroutineContext

/**
 * The key of a dispatcher type: it finds that type under [baseKey], where [safeCast] accepts the
 * element stored there.
 */
public open class DispatcherKey<E : CoroutineContext.Element>(
    baseKey: CoroutineContext.Key<*>,
    public val safeCast: (CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    /** The key the element is stored under: for a key on another dispatcher key, that one's. */
    public val baseKey: CoroutineContext.Key<*> = if (baseKey is DispatcherKey<*>) baseKey.baseKey else baseKey
}

/** The dispatcher that runs a coroutine in whatever thread resumes it: it never dispatches. */
public object Unconfined : ContextDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable): Unit =
        throw UnsupportedOperationException("Unconfined runs blocks in place and dispatches none")

    override fun <T> interceptContinuation(continuation: kotlin.coroutines.Continuation<T>) = continuation
}

/** The identity hash of this object, in hex, as object names in debug strings carry it. */
public val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))
