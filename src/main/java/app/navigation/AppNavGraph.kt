/*
 * Builds the app's navigation graph: invoking an instance with a NavGraphBuilder registers each
 * route type either as a full-screen composable or as a dialog, and binds it to its screen.
 * Callbacks and state come in through the constructor and are handed only to the screens that use
 * them, while every screen gets the shared navController. Because the class is itself a
 * (NavGraphBuilder) -> Unit, an instance can be passed wherever a graph-builder lambda is
 * expected.
 */
package app.navigation

import androidx.compose.material3.DrawerState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import app.startup.ActivityActionHandler
import app.startup.MainActionHandler
import app.billing.BillingState

/**
 * All constructor values are vals, so the registered screens see only what was passed when this
 * instance was built; new premium or billing values reach them only through a new instance.
 */
class AppNavGraph (
    private val onPassCodeEnabled: MainActionHandler,
    private val showFingerprintPrompt: ActivityActionHandler,
    private val onBuyPlan: MainActionHandler,
    private val onManagePlan: MainActionHandler,

    private val navController: NavController,
    private val drawerState: DrawerState,
    private val premium: Boolean?,
    private val billingState: BillingState,
) : (NavGraphBuilder) -> Unit {

    @Suppress("AnimatedContentLabel", "KotlinConstantConditions")
    override fun invoke(graph: NavGraphBuilder) {
        // with(graph) makes the builder the receiver, so the composable and dialog calls below
        // register onto the graph that was passed in.
        with(graph) {
            // Full screen destinations
            composable<MainScreen> {
                // premium is nullable and is passed through unchanged. Only MainScreenContent
                // receives onPassCodeEnabled.
                MainScreenContent(
                    onPassCodeEnabled = onPassCodeEnabled,

                    navController = navController,
                    drawerState = drawerState,
                    premium = premium,
                    billingState = billingState,
                )
            }
            composable<RecordingsScreen> { RecordingsScreen(navController = navController, showFingerprintPrompt = showFingerprintPrompt,) }
            composable<HelpScreen> { HelpScreen(navController = navController,) }
            composable<WebViewer> { WebViewerScreen(navController = navController,) }
            composable<AboutScreen> { AboutScreen(navController = navController,) }

            // Destinations shown as dialogs
            dialog<BillingScreen> {
                // Dialog destinations are drawn over the current destination rather than replacing
                // it. This is the only dialog given onBuyPlan and onManagePlan.
                BillingScreen(
                    billingState = billingState,
                    navController = navController,
                    onBuyPlan = onBuyPlan,
                    onManagePlan = onManagePlan,
                )
            }
            dialog<ContactScreen> { ContactScreen(navController = navController,) }
            dialog<PrivacyScreen> { PrivacyScreen(navController = navController,) }
            dialog<PlayerScreen> { PlayerScreen(navController = navController,) }
            dialog<DetailsScreen> { DetailsScreen(navController = navController,) }
            dialog<RenameScreen> { RenameScreen(navController = navController,) }
            dialog<NoteScreen> { NoteScreen(navController = navController,) }
        }
    }
}
