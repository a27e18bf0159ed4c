package lambdas

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.ComposableLambda as RuntimeComposableLambda

/**
 * The runtime's composable lambda (`ComposableLambdaImpl(key, tracked, block)`) under the argument order the
 * Java singletons use: [key], [block] (a `(Composer, Int) -> Any?` body), [tracked].
 */
class ComposableLambda(key: Int, block: Any, tracked: Boolean) :
    RuntimeComposableLambda by composableLambdaInstance(key, tracked, block)
