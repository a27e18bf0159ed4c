package app.ui.lambda

import androidx.compose.runtime.MutableState
import app.ui2.StateSetterAction

/** The state action ([StateSetterAction]) for a state of any value type; kind 3 reads a percentage as a fraction. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun StateReaderLambda(kind: Int, state: MutableState<*>): StateSetterAction =
    StateSetterAction(kind, state as MutableState<Any?>)
