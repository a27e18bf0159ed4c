/*
 * Gives Navigation's graph types short names. Adds extensions that reach a graph builder's
 * navigator provider and add destinations through a small wrapper.
 */
package navhost

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavigatorProvider

typealias GraphBuilder = NavGraphBuilder
typealias RouteController = NavHostController
typealias RouteEntry = NavBackStackEntry

/** `NavGraphBuilder.provider`. */
val NavGraphBuilder.navigatorRegistry: NavigatorProvider get() = provider

/** The graph's destination list; `add(destination)` is `NavGraphBuilder.addDestination`. */
val NavGraphBuilder.destinations: GraphDestinations get() = GraphDestinations(this)

/**
 * A new wrapper is built on each read of destinations; it holds only the builder.
 */
class GraphDestinations(private val builder: NavGraphBuilder) {
    fun add(destination: NavDestination) = builder.addDestination(destination)
}
