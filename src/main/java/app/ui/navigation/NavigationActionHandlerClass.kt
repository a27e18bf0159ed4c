package app.ui.navigation

import app.recordings.searchHandlerOf
import kotlin.jvm.internal.Lambda

/**
 * The screens' event handler: [kind] picks one of the callbacks of NavigationActionHandler.kt
 * (in that file's order) and [first] / [second] are its two arguments:
 * 0 onPassCodeAction, 1 onOpenMarket, 2 initializeAds, 3 onFaqAction, 4 onNavigate,
 * 5 onScreenAction, 6 onStorageAction, 7 onRecordAction, 8 onTheme, 9 closeDrawer, 10 onSave,
 * 11 onSaveDetail, 12 onSearch, 13 onAudioProgress, 14 onNumberSelected.
 * invoke(event) hands the event to that callback. Built with a back action only
 * (`NavigationActionHandler(back, 1)`), it is a click: invoke() runs [first], and it reports
 * arity 0 so it can be cast to `() -> Unit`.
 */
class NavigationActionHandler(
    private val first: Any?,
    private val kind: Int,
    private val second: Any? = null,
) : Lambda<Unit>(if (second == null && first is Function0<*>) 0 else 1), (Any?) -> Unit, () -> Unit {

    private val callback: (Any?) -> Any? by lazy(LazyThreadSafetyMode.NONE) { build() }

    override fun invoke(event: Any?) {
        callback(event)
    }

    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (first as () -> Unit)()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> arg(value: Any?): T = value as T

    @Suppress("UNCHECKED_CAST")
    private fun build(): (Any?) -> Any? = when (kind) {
        0 -> onPassCodeAction(arg(first), arg(second))
        1 -> onOpenMarket(arg(first), arg(second))
        2 -> initializeAds(arg(first), arg(second))
        3 -> onFaqAction(arg(first), arg(second))
        4 -> onNavigate(arg(first), arg(second))
        5 -> onScreenAction(arg(first), arg(second))
        6 -> onStorageAction(arg(first), arg(second))
        7 -> onRecordAction(arg(first), arg(second))
        8 -> onTheme(arg(first), arg(second))
        9 -> closeDrawer(arg(first), arg(second))
        10 -> onSave(arg(first), arg(second))
        11 -> onSaveDetail(arg(first), arg(second))
        12 -> onSearch(searchHandlerOf(first), arg(second))
        13 -> onAudioProgress(arg(first), arg(second))
        14 -> onNumberSelected(arg(first), arg(second))
        else -> throw IllegalArgumentException("No navigation callback of kind $kind")
    } as (Any?) -> Any?
}

/** Base of the events a NavActionHandler takes (the web viewer and home routes). */
abstract class NavEvent

/** "Back to the main screen" (sent to a NavActionHandler). */
object HomeRoute : NavEvent()
