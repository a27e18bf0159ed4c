/*
 * Checks that LazyValue builds its value once, returns the same instance while its soft reference
 * holds it, and builds again once the reference is cleared.
 */
package app.core.util

import java.lang.ref.SoftReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class LazyValueTest {
    @Test
    fun aValueIsKeptUntilItsReferenceIsCleared() {
        var built = 0
        val factory = { StringBuilder("value ${++built}") }
        // Starts from an empty reference, so the first call must build.
        val lazy = LazyValue().apply { reference = SoftReference<Any>(null) }
        val first = lazy.getOrCreate(factory)
        assertSame(first, lazy.getOrCreate(factory))
        assertEquals(1, built)

        // Clearing the reference, as the collector would, makes the next call build again, so the
        // counter reaches 2.
        lazy.reference.clear()
        assertEquals("value 2", lazy.getOrCreate(factory).toString())
    }
}
