package content

import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.billing.BillingState
import app.billing.RecordingUiState
import app.navigation.ActivityActionHandlerSet
import app.navigation.AppNavGraph
import app.navigation.LocalMainActions
import app.navigation.MainActions
import app.navigation.MainScreen
import app.navigation.appRoutes
import app.startup.ActivityActionHandler
import app.startup.MainActionHandler
import polis.app.callrecorder.ui.main.MainActivity
import settingsui.SettingsViewModel

/**
 * The app's root content once unlocked: one NavHost over AppNavGraph (start: the recordings list
 * with its drawer) and the settings routes. The drawer's state lives here so the graph's main
 * screen keeps it. The activity's callbacks: [onMail] (mail to the developer, its subject),
 * [onBuyReview], [onOpenPro] (the Pro listing); [activityProvider] gives the activity the
 * subscription and pass-code handlers act on. [darkTheme] is already applied by the caller's theme.
 */
@Composable
fun MainContent(
    @Suppress("UNUSED_PARAMETER") darkTheme: Boolean?,
    billingState: BillingState,
    onMail: (String) -> Unit,
    activityProvider: () -> MainActivity,
    onBuyReview: () -> Unit,
    onOpenPro: () -> Unit,
) {
    val activity = activityProvider()
    val navController = rememberNavController()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val settingsViewModel: SettingsViewModel = hiltViewModel()
    val actions = remember(onMail, onBuyReview, onOpenPro) { MainActions(onMail, onBuyReview, onOpenPro) }
    val handlers = remember(activity) {
        ActivityActionHandlerSet(settings = MainActionHandler(activity, 0), fingerprint = ActivityActionHandler(activity, 0))
    }
    // Premium: any paid plan (null while the plan is not known yet).
    val premium = billingState.subscription?.let { it is RecordingUiState.Idle }
    val graph = AppNavGraph(
        onPassCodeEnabled = MainActionHandler(activity, 0),
        showFingerprintPrompt = ActivityActionHandler(activity, 1),
        onBuyPlan = MainActionHandler(activity, 1),
        onManagePlan = MainActionHandler(activity, 2),
        navController = navController,
        drawerState = drawerState,
        premium = premium,
        billingState = billingState,
    )
    CompositionLocalProvider(LocalMainActions provides actions) {
        NavHost(navController = navController, startDestination = MainScreen) {
            appRoutes(navController, handlers, settingsViewModel, graph)
        }
        // The rate-me dialog, offered on one start (app.rating.RateMeHost).
        app.rating.RateMeHost(activity.settingsStore, settingsViewModel.settingsFlow.collectAsState().value)
    }
}
