/*
 * Wraps the navigation-compose destination builders for screens and dialogs so callers pass only
 * the route class. Each one forwards an empty typeMap, so route arguments rely only on the
 * library's built-in NavTypes.
 */
package app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import kotlin.reflect.KClass

// onNavigate's destination builders without a typeMap: the routes have no custom NavType.

internal fun ComposeNavigatorDestinationBuilder(
    navigator: ComposeNavigator,
    route: KClass<*>,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = androidx.navigation.compose.ComposeNavigatorDestinationBuilder(navigator, route, emptyMap(), content)

/**
 * Dialog destinations also take DialogProperties, which are forwarded unchanged.
 */
internal fun DialogNavigatorDestinationBuilder(
    navigator: DialogNavigator,
    route: KClass<*>,
    dialogProperties: DialogProperties,
    content: @Composable (NavBackStackEntry) -> Unit,
) = androidx.navigation.compose.DialogNavigatorDestinationBuilder(navigator, route, emptyMap(), dialogProperties, content)
