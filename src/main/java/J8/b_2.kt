package J8

import androidx.compose.runtime.MutableState
import app.ui2.StateSetterAction

/** `J8.b_2(kind, state)` = the existing app.ui2.StateSetterAction over any MutableState (4 toggles, 5 sets false). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun b_2(kind: Int, state: MutableState<*>): StateSetterAction = StateSetterAction(kind, state as MutableState<Any?>)
