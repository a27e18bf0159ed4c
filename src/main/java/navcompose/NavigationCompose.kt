package navcompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.DialogNavigatorDestinationBuilder
import kotlin.reflect.KClass
import kotlin.reflect.KType

typealias DialogScreenNavigator = DialogNavigator
typealias ScreenNavigator = ComposeNavigator

/**
 * `dialog<T>()`'s builder: `DialogNavigatorDestinationBuilder(navigator, route, typeMap = emptyMap(),
 * DialogProperties(), content)`; [content] is the destination's `@Composable (NavBackStackEntry) -> Unit`.
 */
fun DialogDestinationBuilder(navigator: DialogNavigator, route: KClass<*>, content: ComposableLambda) =
    DialogNavigatorDestinationBuilder(navigator, route, emptyMap(), DialogProperties(), dialogContent(content))

/** The lambda as the Function3 it is, unchecked: a plain `as` fails Kotlin's arity check (it is a Function2 first). */
private fun dialogContent(content: ComposableLambda): @Composable (NavBackStackEntry) -> Unit = erased(content)

@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T

/**
 * `composable<T>(typeMap)`'s builder: `ComposeNavigatorDestinationBuilder(navigator, route, typeMap, content)`.
 * [content] is invoked as `(entry, composer, changed)` (a composable of the back-stack entry, like
 * app.navigation2.SettingsDialogContent); the AnimatedContentScope receiver is not passed on.
 */
fun ScreenDestinationBuilder(
    navigator: ComposeNavigator,
    route: KClass<*>,
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>>,
    content: ComposableLambda
) = ComposeNavigatorDestinationBuilder(navigator, route, typeMap) { entry -> content(entry, currentComposer, 0) }
