package app.navigation2

import app.startup.ActivityActionHandler
import lambdas.KeyedLambda
import navcompose.DialogDestinationBuilder
import navcompose.DialogScreenNavigator
import navcompose.ScreenDestinationBuilder
import navcompose.ScreenNavigator
import navdialogs.RouteContent
import navhost.GraphBuilder
import navhost.RouteController
import navroutes.AnimatedScreenRoute
import navroutes.AppGraph
import navroutes.AudioSourceRoute
import navroutes.FactorRemovalDialogRoute
import navroutes.FileFormatRoute
import navroutes.HandlerDialogContent
import navroutes.LocationDialogRoute
import navroutes.NavDialogContent
import navroutes.PrimarySecondsRoute
import navroutes.QuickCallDialogRoute
import navroutes.RegistrationDialogRoute
import navroutes.SavePatternDialogRoute
import navroutes.ScreenContent
import navroutes.SecondarySecondsRoute
import navroutes.SettingsRoute
import settingsui.SettingsViewModel
import transitions.TransitionOption
import uihelpers.DialogKit
import navhost.navigatorRegistry
import navhost.destinations

class NavHostContent(
    val graph: AppGraph,
    val navController: RouteController,
    val scope: SettingsViewModel,
    val sharedViewModel: ActivityActionHandler
) : (GraphBuilder) -> Unit {

    /**
     * Each route class is registered once, as one destination, and destinations are added in the
     * order written here.
     */
    override fun invoke(builder: GraphBuilder) {
        val graph = this.graph
        val navController = this.navController
        val scope = this.scope
        val sharedViewModel = this.sharedViewModel

        val registrationDialogAction = RouteContent(graph, navController, 1)
        val registrationDialogContent = KeyedLambda(-2019660496, registrationDialogAction, true)
        val navigators = builder.navigatorRegistry
        val destinations = builder.destinations
        // Dialog routes are built with the navigator registered under the DialogScreenNavigator
        // name; if the registry returns another type, the cast throws ClassCastException while the
        // graph is being built.
        destinations.add(
            DialogDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(DialogScreenNavigator::class.java)) as DialogScreenNavigator,
                RegistrationDialogRoute::class,
                registrationDialogContent
            ).build()
        )

        val factorRemovalDialogAction = RouteContent(scope, navController, 2)
        val factorRemovalDialogContent = KeyedLambda(1990032793, factorRemovalDialogAction, true)
        destinations.add(
            DialogDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(DialogScreenNavigator::class.java)) as DialogScreenNavigator,
                FactorRemovalDialogRoute::class,
                factorRemovalDialogContent
            ).build()
        )

        val quickCallDialogAction = NavDialogContent(navController, 3)
        val quickCallDialogContent = KeyedLambda(-1543053192, quickCallDialogAction, true)
        destinations.add(
            DialogDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(DialogScreenNavigator::class.java)) as DialogScreenNavigator,
                QuickCallDialogRoute::class,
                quickCallDialogContent
            ).build()
        )

        val locationDialogAction = NavDialogContent(navController, 4)
        val locationDialogContent = KeyedLambda(-781171881, locationDialogAction, true)
        destinations.add(
            DialogDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(DialogScreenNavigator::class.java)) as DialogScreenNavigator,
                LocationDialogRoute::class,
                locationDialogContent
            ).build()
        )

        val savePatternDialogAction = HandlerDialogContent(navController, sharedViewModel, 1)
        val savePatternDialogContent = KeyedLambda(-19290570, savePatternDialogAction, true)
        destinations.add(
            DialogDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(DialogScreenNavigator::class.java)) as DialogScreenNavigator,
                SavePatternDialogRoute::class,
                savePatternDialogContent
            ).build()
        )

        val screenAnimationClearBackStack = ScreenContent(navController, 8)
        val screenAnimationContent = KeyedLambda(769043949, screenAnimationClearBackStack, true)
        val screenAnimationTransition = TransitionOption(true)
        // Screen routes use the ScreenNavigator and, unlike dialogs, also take a TransitionOption.
        destinations.add(
            ScreenDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(ScreenNavigator::class.java)) as ScreenNavigator,
                AnimatedScreenRoute::class,
                screenAnimationTransition,
                screenAnimationContent
            ).build()
        )

        // SettingsDialogContent kind 1 is the audio source picker, so it must stay paired with
        // AudioSourceRoute whatever the local variable is called.
        val conversationsAction = SettingsDialogContent(scope, navController, 1)
        val conversationsContent = KeyedLambda(1875411734, conversationsAction, true)
        val conversationsTransition = TransitionOption(true)
        destinations.add(
            ScreenDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(ScreenNavigator::class.java)) as ScreenNavigator,
                AudioSourceRoute::class,
                conversationsTransition,
                conversationsContent
            ).build()
        )

        // Kind 2 is the file format picker and belongs to FileFormatRoute.
        val addTagsAction = SettingsDialogContent(scope, navController, 2)
        val addTagsContent = KeyedLambda(-1657674251, addTagsAction, true)
        val addTagsTransition = TransitionOption(true)
        destinations.add(
            ScreenDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(ScreenNavigator::class.java)) as ScreenNavigator,
                FileFormatRoute::class,
                addTagsTransition,
                addTagsContent
            ).build()
        )

        // Kind 3 has no branch of its own in SettingsDialogContent; it falls into the else branch,
        // the secondary seconds dialog, matching SecondarySecondsRoute.
        val selectTagsAction = SettingsDialogContent(scope, navController, 3)
        val selectTagsContent = KeyedLambda(-895792940, selectTagsAction, true)
        val selectTagsTransition = TransitionOption(true)
        destinations.add(
            ScreenDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(ScreenNavigator::class.java)) as ScreenNavigator,
                SecondarySecondsRoute::class,
                selectTagsTransition,
                selectTagsContent
            ).build()
        )

        // Kind 0 is the primary seconds dialog for PrimarySecondsRoute.
        val summaryAction = SettingsDialogContent(scope, navController, 0)
        val summaryContent = KeyedLambda(-133911629, summaryAction, true)
        val summaryTransition = TransitionOption(true)
        destinations.add(
            ScreenDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(ScreenNavigator::class.java)) as ScreenNavigator,
                PrimarySecondsRoute::class,
                summaryTransition,
                summaryContent
            ).build()
        )

        val settingsAction = ScreenContent(navController, 7)
        val settingsContent = KeyedLambda(627969682, settingsAction, true)
        val settingsTransition = TransitionOption(true)
        destinations.add(
            ScreenDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(ScreenNavigator::class.java)) as ScreenNavigator,
                SettingsRoute::class,
                settingsTransition,
                settingsContent
            ).build()
        )
    }
}
