/*
 * Provides one Function2 class whose kind chooses between two folds used by contexts. Kind 0
 * appends an element's text to a growing string. Any other kind merges an element into an
 * accumulated context.
 */
package coroutines.context

import kotlin.jvm.internal.Lambda

/** Fold operations over context elements: rendering for [CombinedContext.toString] and merging for [CombinedContext.plus]. */
class ContextFolds(arity: Int, private val kind: Int) :
    Lambda<Any?>(arity), Function2<Any?, ContextElement, Any?> {

    override fun invoke(acc: Any?, element: ContextElement): Any? = when (kind) {
        0 -> {
            val text = acc as String
            // Example: "" with A gives "A", then "A" with B gives "A, B".
            if (text.isEmpty()) element.toString() else "$text, $element"
        }
        else -> {
            val context = acc as ContextElementSet
            // Removing the element's own key first lets the incoming element replace an existing
            // one with that key.
            val minusRemaining = context.minusKey(element.key)
            if (minusRemaining === EmptyContext) {
                element
            } else {
                // The interceptor is moved to the outermost position of the result
                val interceptor = minusRemaining[InterceptorKey] as ContinuationInterceptor?
                if (interceptor == null) {
                    CombinedContext(element, minusRemaining)
                } else {
                    // The interceptor is taken out and placed back on the outside, so a lookup of
                    // InterceptorKey finds it at the first node.
                    val left = minusRemaining.minusKey(InterceptorKey)
                    if (left === EmptyContext) {
                        CombinedContext(interceptor, element)
                    } else {
                        CombinedContext(interceptor, CombinedContext(element, left))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Arity 2 matches the two-argument invoke. Both instances are shared and hold no state
         * beyond kind.
         */
        val ToStringFold = ContextFolds(2, 0)
        val CombineFold = ContextFolds(2, 1)
    }

}
