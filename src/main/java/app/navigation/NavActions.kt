package app.navigation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavController
import app.navigation.actions.SettingsNavAction
import app.ui.navigation.HomeRoute
import app.ui.navigation.OpenWebView
import app.ui.settings.SettingsClosed

/** A click that goes back: pops the back stack, or runs the given action. */
class NavigateBackAction(private val action: () -> Unit) : () -> Unit {
    constructor(navController: NavController) : this({ navController.popBackStack() })

    override fun invoke() = action()
}

/** The toolbar's "up" arrow: NavController.navigateUp(), or the given action. */
class NavigateUpFunction(private val action: () -> Unit) : () -> Unit {
    constructor(navController: NavController) : this({ navController.navigateUp() })

    override fun invoke() = action()
}

/**
 * Navigation events of the screens: [HomeRoute] goes back to the main screen, [SettingsClosed]
 * goes back, [OpenWebView] opens the web viewer; any other event is a route to navigate to.
 */
class NavActionHandler(val navController: NavController) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (event) {
            HomeRoute -> navController.popBackStack(MainScreen, inclusive = false)
            SettingsClosed -> navController.popBackStack()
            is OpenWebView -> navController.navigate(WebViewer(event.title, event.url))
            else -> navController.navigate(event)
        }
    }
}

/**
 * Events of the pass-code, settings and billing screens (SavePasscode, ShowErrorDialog,
 * SetBiometricAuth, PasscodeClosed, CurrentPlanAction, NewPlanAction, SettingsNavAction): each
 * screen builds it with what it does with them.
 */
class NavActionDispatcher(private val onEvent: (Any) -> Unit) : (Any) -> Unit {
    override fun invoke(event: Any) = onEvent(event)

    companion object {
        /** Only navigation: [SettingsNavAction] opens the settings, anything else goes back. */
        fun navigation(navController: NavController) = NavActionDispatcher { event ->
            if (event == SettingsNavAction) navController.navigate(MainRoute) else navController.popBackStack()
        }
    }
}

/** The pass-code screens send their events to a [NavActionDispatcher]. */
typealias PassCodeActionHandler = NavActionDispatcher

/** What a record card navigates with. */
typealias Navigator = NavController

/** The activity's callbacks the root content hands to the screens (mail, review, Pro listing). */
class MainActions(
    val onMail: (String) -> Unit,
    val onBuyReview: () -> Unit,
    val onOpenPro: () -> Unit,
)

val LocalMainActions = staticCompositionLocalOf { MainActions({}, {}, {}) }
