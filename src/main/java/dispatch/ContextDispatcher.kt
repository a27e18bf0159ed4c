package dispatch

import scheduling.LimitedDispatcher
import scheduling.checkParallelism
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base class of coroutine dispatchers.
 *
 * A dispatcher is a coroutine context element stored under the [ContinuationInterceptor] key.
 * To create a dispatcher implementation, override [dispatch].
 * [isDispatchNeeded] and [dispatchYield] may be overridden as well.
 */
public abstract class ContextDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    /**
     * The key of dispatcher elements; its base key is [ContinuationInterceptor].
     */
    public companion object Key : DispatcherKey<ContextDispatcher>(
        baseKey = ContinuationInterceptor,
        safeCast = { it as? ContextDispatcher }
    )

    /**
     * Dispatches execution of a runnable [block] onto a thread/threads determined by
     * this dispatcher according to the given [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Dispatches execution of a [block] during yielding.
     * By default, this function invokes [dispatch].
     */
    public open fun dispatchYield(context: CoroutineContext, block: Runnable) {
        dispatch(context, block)
    }

    /**
     * Returns `true` for every dispatcher except [Unconfined].
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is Unconfined

    /**
     * Creates a view of the current dispatcher whose parallelism is limited to [parallelism].
     */
    public open fun limitedParallelism(parallelism: Int): ContextDispatcher {
        // The count is validated before the limited view is built, and that view wraps this
        // dispatcher.
        checkParallelism(parallelism)
        return LimitedDispatcher(this, parallelism)
    }

    public final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is DispatcherKey<*>) {
            // A dispatcher key removes this dispatcher only if it is this dispatcher's own key or
            // has it as base key, and its safeCast accepts this instance. Otherwise the context is
            // returned unchanged.
            return if ((this.key === key || key.baseKey === this.key) && key.safeCast(this) != null)
                EmptyCoroutineContext else this
        }

        // The dispatcher is stored under ContinuationInterceptor, so that plain key also removes
        // it.
        return if (ContinuationInterceptor === key) EmptyCoroutineContext else this
    }

    /**
     * Returns the current dispatcher if [key] matches this dispatcher, otherwise `null`.
     */
    public final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        if (key is DispatcherKey<*>) {
            @Suppress("UNCHECKED_CAST")
            return if ((this.key === key || key.baseKey === this.key))
                // safeCast gives null when this dispatcher is not of the key's type, so a matching
                // key can still yield null.
                key.safeCast(this) as? E? else null
        }

        @Suppress("UNCHECKED_CAST")
        return if (ContinuationInterceptor === key) this as E else null
    }

    override fun toString(): String = "${javaClass.simpleName}@$hexAddress"
}
