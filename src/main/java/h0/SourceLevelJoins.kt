/*
 * Runs the runtime's rememberComposableLambda against a composer passed in by hand and returns the
 * lambda it remembered.
 */
package h0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda as realRememberComposableLambda

/** `rememberComposableLambda(key, tracked, block)` in its compiled shape (trailing composer). */
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer): ComposableLambda {
    var result: ComposableLambda? = null
    // The body is typed as returning Unit, so it hands its result out through this local.
    val content: @Composable () -> Unit = { result = realRememberComposableLambda(key, tracked, block) }
    @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, 0)
    // The body ran synchronously just above, so result is set by now.
    return result!!
}
