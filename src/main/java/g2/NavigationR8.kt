package g2

import androidx.navigation.NavController

// R8 names of androidx.navigation (2.9.0).

/** `NavController` (a `NavHostController` at run time); named as NavController so that `G_2.m(...)` reaches its companion. */
typealias G_2 = NavController

/** `navController.navigate(route)` with no options or extras (the `navigate$default` static). */
fun NavController.Companion.m(navController: NavController, route: Any) = navController.navigate(route)
