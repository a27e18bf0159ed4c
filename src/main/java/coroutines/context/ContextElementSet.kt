package coroutines.context

/**
 * The context types that [CombinedContext], [EmptyContext] and [ContextFolds] work on, with the
 * contract of kotlin.coroutines.CoroutineContext: a set of elements, each under its own key.
 */
public interface ContextElementSet {
    public operator fun get(key: ContextKey): ContextElement?
    public fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R
    public fun minusKey(key: ContextKey): ContextElementSet

    /** The elements of both, those of [context] replacing the ones under the same keys. */
    public operator fun plus(context: ContextElementSet): ContextElementSet =
        if (context === EmptyContext) this else context.fold<Any?>(this, ContextFolds.CombineFold) as ContextElementSet
}

public interface ContextKey

/** An element is a context that holds only itself. */
public interface ContextElement : ContextElementSet {
    public val key: ContextKey

    override fun get(key: ContextKey): ContextElement? = if (this.key == key) this else null
    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R = operation(initial, this)
    override fun minusKey(key: ContextKey): ContextElementSet = if (this.key == key) EmptyContext else this
}

/** The element under [InterceptorKey], which a combined context keeps outermost. */
public interface ContinuationInterceptor : ContextElement {
    override val key: ContextKey get() = InterceptorKey
}

public object InterceptorKey : ContextKey
