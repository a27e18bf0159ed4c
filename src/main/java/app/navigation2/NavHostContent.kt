/*
 * Registers the app's navigation destinations on a GraphBuilder: invoke appends five dialog
 * destinations and six full-screen destinations to the builder's destination list. Each
 * destination pairs a route class with a content object wrapped in a KeyedLambda. It is built
 * against a navigator fetched by name from the builder's navigator registry. The settings screens
 * reuse SettingsDialogContent, whose integer kind selects which settings dialog is drawn, so each
 * kind must stay paired with its route.
 */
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

/**
 * As a function of GraphBuilder, an instance can be passed wherever a graph-building lambda is
 * expected. The four constructor values are only captured into the content objects and are never
 * changed here.
 */
class NavHostContent(
    val graph: AppGraph,
    val navController: RouteController,
    val settingsViewModel: SettingsViewModel,
    val fingerprintAction: ActivityActionHandler
) : (GraphBuilder) -> Unit {

    override fun invoke(builder: GraphBuilder) {
        val graph = this.graph
        val navController = this.navController
        val settingsViewModel = this.settingsViewModel
        val fingerprintAction = this.fingerprintAction

        // RouteContent serves both the registration and the factor-removal dialogs: once built
        // from the graph and once from the settings view model, each time with its own integer.
        val registrationDialogAction = RouteContent(graph, navController, 1)
        val registrationDialogContent = KeyedLambda(-2019660496, registrationDialogAction, true)
        // The registry and the destination list are read once and reused for all eleven
        // registrations below.
        val navigators = builder.navigatorRegistry
        val destinations = builder.destinations
        // The navigator is looked up by a name derived from DialogScreenNavigator's class and cast
        // with as. It must already be registered under that name with that type, or the cast
        // throws before the destination is added.
        destinations.add(
            DialogDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(DialogScreenNavigator::class.java)) as DialogScreenNavigator,
                RegistrationDialogRoute::class,
                registrationDialogContent
            ).build()
        )

        val factorRemovalDialogAction = RouteContent(settingsViewModel, navController, 2)
        val factorRemovalDialogContent = KeyedLambda(1990032793, factorRemovalDialogAction, true)
        destinations.add(
            DialogDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(DialogScreenNavigator::class.java)) as DialogScreenNavigator,
                FactorRemovalDialogRoute::class,
                factorRemovalDialogContent
            ).build()
        )

        // The QuickCall and Location dialogs share NavDialogContent and differ only in the integer
        // passed with the controller.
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

        // Only this destination receives the activity action handler given to the constructor.
        val savePatternDialogAction = HandlerDialogContent(navController, fingerprintAction, 1)
        val savePatternDialogContent = KeyedLambda(-19290570, savePatternDialogAction, true)
        destinations.add(
            DialogDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(DialogScreenNavigator::class.java)) as DialogScreenNavigator,
                SavePatternDialogRoute::class,
                savePatternDialogContent
            ).build()
        )

        val screenAnimationAction = ScreenContent(navController, 8)
        val screenAnimationContent = KeyedLambda(769043949, screenAnimationAction, true)
        // Every screen destination gets its own TransitionOption(true) instance rather than one
        // shared value; dialog destinations take no transition argument.
        val screenAnimationTransition = TransitionOption(true)
        // Screen destinations use ScreenNavigator instead of DialogScreenNavigator, with the same
        // lookup-and-cast precondition as the dialog registrations above.
        destinations.add(
            ScreenDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(ScreenNavigator::class.java)) as ScreenNavigator,
                AnimatedScreenRoute::class,
                screenAnimationTransition,
                screenAnimationContent
            ).build()
        )

        // SettingsDialogContent kind 1 is the audio source picker, so it must stay paired with
        // AudioSourceRoute.
        val audioSourceAction = SettingsDialogContent(settingsViewModel, navController, 1)
        val audioSourceContent = KeyedLambda(1875411734, audioSourceAction, true)
        val audioSourceTransition = TransitionOption(true)
        destinations.add(
            ScreenDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(ScreenNavigator::class.java)) as ScreenNavigator,
                AudioSourceRoute::class,
                audioSourceTransition,
                audioSourceContent
            ).build()
        )

        // Kind 2 in SettingsDialogContent draws the file format picker, so it must stay paired
        // with FileFormatRoute.
        val fileFormatAction = SettingsDialogContent(settingsViewModel, navController, 2)
        val fileFormatContent = KeyedLambda(-1657674251, fileFormatAction, true)
        val fileFormatTransition = TransitionOption(true)
        destinations.add(
            ScreenDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(ScreenNavigator::class.java)) as ScreenNavigator,
                FileFormatRoute::class,
                fileFormatTransition,
                fileFormatContent
            ).build()
        )

        // SettingsDialogContent has no branch for 3, so it falls to the else branch, which shows
        // the secondary seconds number dialog. Any kind outside 0 to 2 would draw that same
        // dialog.
        val secondarySecondsAction = SettingsDialogContent(settingsViewModel, navController, 3)
        val secondarySecondsContent = KeyedLambda(-895792940, secondarySecondsAction, true)
        val secondarySecondsTransition = TransitionOption(true)
        destinations.add(
            ScreenDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(ScreenNavigator::class.java)) as ScreenNavigator,
                SecondarySecondsRoute::class,
                secondarySecondsTransition,
                secondarySecondsContent
            ).build()
        )

        // Kind 0 is the primary seconds number dialog. Changing it to 3 would show the secondary
        // seconds dialog on this route instead.
        val primarySecondsAction = SettingsDialogContent(settingsViewModel, navController, 0)
        val primarySecondsContent = KeyedLambda(-133911629, primarySecondsAction, true)
        val primarySecondsTransition = TransitionOption(true)
        destinations.add(
            ScreenDestinationBuilder(
                navigators.getNavigator(DialogKit.navigatorName(ScreenNavigator::class.java)) as ScreenNavigator,
                PrimarySecondsRoute::class,
                primarySecondsTransition,
                primarySecondsContent
            ).build()
        )

        // Uses ScreenContent like AnimatedScreenRoute and differs from it only in the integer
        // passed with the controller.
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
