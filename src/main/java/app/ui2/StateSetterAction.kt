package app.ui2

import androidx.compose.runtime.MutableState

/**
 * Click action that updates a remembered state; [kind] selects the update
 * (set to false, set to true, toggle, or read a percentage as a fraction).
 */
class StateSetterAction(
    private val kind: Int,
    private val state: MutableState<Any?>,
) : () -> Any {
    override operator fun invoke(): Any {
        when (kind) {
            1, 4 -> state.value = !(state.value as Boolean)
            // Kind 3 leaves the state unchanged and returns it as a fraction, so 50 becomes 0.5f;
            // other kinds return Unit.
            3 -> return (state.value as Number).toFloat() / 100.0f
            6, 7 -> state.value = true
            0, 2, 5, 8, 9, 10 -> state.value = false
            else -> state.value = true
        }
        return Unit
    }
}
