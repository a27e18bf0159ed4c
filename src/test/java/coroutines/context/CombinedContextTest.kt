/*
 * Tests a home-grown coroutine context that is built with + and looked up, replaced and removed by
 * key. The tests show that adding an element with a key already present removes the old one and
 * appends the new one at the end. An interceptor is kept as the outermost element while printing
 * last, and removing elements collapses the context down to a single element or EmptyContext.
 * Equality compares contents regardless of order.
 */
package coroutines.context

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CombinedContextTest {
    private object KeyA : ContextKey
    private object KeyB : ContextKey
    private object KeyC : ContextKey

    private class Element(override val key: ContextKey, private val name: String) : ContextElement {
        override fun toString() = name
    }

    private class Interceptor : ContinuationInterceptor {
        override fun toString() = "interceptor"
    }

    private val a = Element(KeyA, "a")
    private val b = Element(KeyB, "b")
    private val c = Element(KeyC, "c")

    @Test
    fun elementsAreAddedFoundAndReplacedByKey() {
        val context = a + b + c
        assertSame(a, context[KeyA])
        assertSame(c, context[KeyC])
        assertEquals("[a, b, c]", context.toString())

        val a2 = Element(KeyA, "a2")
        val replaced = context + a2
        assertSame(a2, replaced[KeyA])
        // The old a is dropped from its place and a2 is appended, so the order becomes b, c, a2.
        assertEquals("[b, c, a2]", replaced.toString())
        assertNull((a + b)[KeyC])
        assertSame(a, EmptyContext + a)
        // Adding the empty context returns the same instance, as does adding an element to
        // EmptyContext on the line above.
        assertSame(context, context + EmptyContext)
    }

    @Test
    fun theInterceptorStaysOutermost() {
        val interceptor = Interceptor()
        val context = interceptor + a + b
        // Though added first, the interceptor ends up as the outermost node's element, where
        // lookup by InterceptorKey finds it first.
        assertSame(interceptor, (context as CombinedContext).element)
        assertSame(interceptor, context[InterceptorKey])
        assertEquals("[a, b, interceptor]", context.toString())
        assertEquals("[a, interceptor]", (a + interceptor).toString())
    }

    @Test
    fun minusKeyKeepsTheRestAndCollapses() {
        val context = a + b + c
        // Removing a key the context lacks returns the same instance, not a rebuilt copy.
        assertSame(context, context.minusKey(object : ContextKey {}))
        assertEquals("[a, c]", context.minusKey(KeyB).toString())
        assertSame(a, (a + b).minusKey(KeyB))
        // Removing down to one element yields that element itself, and removing the last yields
        // EmptyContext.
        assertSame(EmptyContext, (a + b).minusKey(KeyA).minusKey(KeyB))
    }

    @Test
    fun equalityIgnoresOrderButNotSize() {
        assertEquals(a + b + c, c + a + b)
        assertEquals((a + b + c).hashCode(), (c + a + b).hashCode())
        assertNotEquals(a + b + c, a + b)
        assertNotEquals(a + b, a + c)
    }
}
