package lambdas

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** `composableLambdaInstance(key, tracked, block)` (a ComposableLambdaImpl), arguments in the order (key, block, tracked). */
fun KeyedLambda(key: Int, block: Any, tracked: Boolean): ComposableLambda =
    composableLambdaInstance(key, tracked, block)
