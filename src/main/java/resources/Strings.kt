/*
 * Reads a string resource through the caller's composer by calling a composable lambda as a plain
 * function with a changed mask of 0.
 */
package resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

object Strings {
    /** `stringResource(id)` with the caller's composer. */
    @JvmStatic
    fun text(id: Int, composer: Composer): String {
        val content: @Composable () -> String = { stringResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> String)(composer, 0)
    }
}
