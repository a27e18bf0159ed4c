/*
 * Checks that AddSuppressedLookup finds a usable addSuppressed method by calling it through
 * reflection.
 */
package app.throwable

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class AddSuppressedLookupTest {
    @Test
    fun theFoundMethodAddsASuppressedThrowable() {
        val failure = IllegalStateException("write")
        val cleanup = java.io.IOException("close")
        // Called through reflection with failure as the target, it records cleanup as failure's
        // only suppressed throwable.
        AddSuppressedLookup.addSuppressedMethod!!.invoke(failure, cleanup)
        assertArrayEquals(arrayOf<Throwable>(cleanup), failure.suppressed)
    }
}
