/*
 * Forms a persistent list of context elements. Each node holds one element on top of a left part,
 * which is either another node or, at the far end, a bare element. get and minusKey walk from the
 * outermost element inward. fold visits elements innermost first. plus merges through
 * ContextFolds.CombineFold, which also keeps any interceptor outermost.
 */
package coroutines.context

import java.io.Serializable

/** A context made of [element] added on top of the elements in [left]. */
public class CombinedContext(
    public val element: ContextElement,
    public val left: ContextElementSet
) : ContextElementSet, Serializable {

    /**
     * Walks the nodes in a loop rather than by recursion. At the first left that is not a node,
     * the lookup is delegated to it.
     */
    override fun get(key: ContextKey): ContextElement? {
        var current: CombinedContext = this
        while (true) {
            current.element[key]?.let { return it }
            val next = current.left
            if (next !is CombinedContext) return next[key]
            current = next
        }
    }
    /**
     * Folding into left first gives innermost-first order. For node(B, A), the ToStringFold yields
     * "A" and then "A, B".
     */
    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R =
        operation(left.fold(initial, operation), element)
    override fun minusKey(key: ContextKey): ContextElementSet {
        // When this node's element has the key, left is returned as is and only this element is
        // dropped.
        if (element[key] != null) return left
        val remaining = left.minusKey(key)
        return when {
            // An identical result means the key was absent, so this node is reused and nothing is
            // allocated.
            remaining === left -> this
            remaining === EmptyContext -> element
            else -> CombinedContext(element, remaining)
        }
    }
    override fun plus(context: ContextElementSet): ContextElementSet {
        if (context === EmptyContext) return this
        // Folds the argument's elements one by one into this context, starting from this as the
        // accumulator.
        return context.fold<Any?>(this, ContextFolds.CombineFold) as ContextElementSet
    }
    override fun hashCode(): Int = left.hashCode() + element.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        // Both counts start at 2 and add one per node, so a two-element context counts 3. Only
        // equality of the two counts matters.
        var size1 = 2
        var current: ContextElementSet = other
        while (current is CombinedContext) {
            current = current.left
            size1++
        }
        var size2 = 2
        current = this
        while (current is CombinedContext) {
            current = current.left
            size2++
        }
        if (size2 != size1) return false
        var node: CombinedContext = this
        while (true) {
            val el = node.element
            // Every element here must be found in other under its key with an equal value.
            // Together with equal sizes, this makes equality ignore order.
            if (other[el.key] != el) return false
            val next = node.left
            if (next !is CombinedContext) {
                val last = next as ContextElement
                return other[last.key] == last
            }
            node = next
        }
    }

    /**
     * Elements print innermost first inside brackets, for example "[A, B]".
     */
    override fun toString(): String =
        "[" + (fold<Any?>("", ContextFolds.ToStringFold) as String) + "]"
}
