/*
 * Sends one OptionEvent, chosen by the fixed selector, to the callback each time it is invoked;
 * the string argument does not affect which event is sent.
 */
package app.ui.screens

import app.ui.navigation.NavigationActionHandler

class OptionSelectCallback(
    val callback: NavigationActionHandler,
    val selector: Int,
) : Function1<String, Unit> {
    /**
     * Selector 0 sends FOURTH and selector 3 sends SECOND. Any value outside 0–3, negatives
     * included, sends FIRST.
     */
    override operator fun invoke(option: String) {
        when (selector) {
            0 -> callback(OptionEvent.FOURTH)
            1 -> callback(OptionEvent.THIRD)
            2 -> callback(OptionEvent.FIFTH)
            3 -> callback(OptionEvent.SECOND)
            else -> callback(OptionEvent.FIRST)
        }
    }
}
