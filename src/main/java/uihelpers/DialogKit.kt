@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uihelpers

import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider

object DialogKit {
    /** `NavigatorProvider.getNameForNavigator(class)` (internal): the class's `@Navigator.Name` value. */
    @JvmStatic
    fun navigatorName(navigatorClass: Class<out Navigator<*>>): String =
        NavigatorProvider.getNameForNavigator(navigatorClass)
}
