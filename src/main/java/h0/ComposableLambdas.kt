package h0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda

/** The runtime's composable-lambda type (R8 name of ComposableLambdaImpl; typed by its public interface). */
typealias a_2 = ComposableLambda

/** `ComposableLambdaImpl(key, tracked, block)`, i.e. `composableLambdaInstance(key, tracked, block)`. */
fun a_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)

object f_2 {
    /** `rememberComposableLambda(key, tracked = true, block)`. */
    fun c(key: Int, block: Any, composer: Composer): ComposableLambda {
        val content: @Composable () -> ComposableLambda = { rememberComposableLambda(key, true, block) }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> ComposableLambda)(composer, 0)
    }
}
