package app.input

import androidx.compose.runtime.MutableState

/**
 * Text-input callback that writes the new text into a remembered state. [kind] tells the callers
 * apart (1 the feedback text, 2 the pass code being typed); every kind stores the text as given.
 */
class InputSetterAction(
    val kind: Int,
    private val state: MutableState<*>,
) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: String) {
        (state as MutableState<Any?>).value = text
    }
}
