package transitions

import androidx.navigation.NavType
import kotlin.reflect.KType

/**
 * The `typeMap` argument of the type-safe `composable<T>()` builder (the slot it fills in
 * ComposeNavigatorDestinationBuilder): the library default `emptyMap()`, as the routes have no custom NavType.
 */
@Suppress("UNUSED_PARAMETER")
fun TransitionOption(flag: Boolean): Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap()
