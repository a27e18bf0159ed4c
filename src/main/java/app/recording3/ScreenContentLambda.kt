/*
 * Compose content callback that keeps five untyped slots and a kind. On invoke it casts the slots
 * to one screen's parameter types and draws that screen. What each slot holds depends on kind, so
 * the caller must fill the slots in the order the chosen branch casts them. Otherwise a
 * ClassCastException is thrown during composition.
 */
package app.recording3

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.billing.RecordingUiState
import app.layout.MainLayout
import app.startup.MainActionHandler
import app.navigation.NavigateBackAction
import app.options.PlayerOptions
import app.passcode.PlayerLayout
import app.playback.PlayerActionHandler
import app.player.PlayerUiState
import app.ui.SwitchedAction
import app.ui.IconCache
import app.ui.screens2.ActionCallbacks

class ScreenContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Function<*>,
    val flags: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // kind 0 draws MainLayout and kind 1 draws PlayerLayout. Any other value draws the
        // option dialog.
        when (kind) {
            0 -> {
                val navController = first as NavController
                val drawerState = second as DrawerState
                val handler = fifth as MainActionHandler
                MainLayout.Content(navController, drawerState, third as RecordingUiState, fourth as Boolean, handler, composer, Z.d_2.X(9))
            }
            1 -> {
                // For kind 1, both second and fifth are cast to PlayerActionHandler.
                val uiState = first as PlayerUiState
                PlayerLayout.Content(
                    uiState,
                    second as PlayerActionHandler,
                    third as SwitchedAction,
                    fourth as PlayerOptions,
                    fifth as PlayerActionHandler,
                    composer,
                    Z.d_2.X(9)
                )
            }
            else -> {
                // In the dialog branch, the first two slots are strings, third is the option map,
                // fourth is the back action and fifth holds the callbacks.
                val title = first as String
                val defaultValue = second as String
                IconCache.OptionDialog(
                    title,
                    defaultValue,
                    third as Map<*, *>,
                    fourth as NavigateBackAction,
                    fifth as ActionCallbacks,
                    composer,
                    Z.d_2.X(1)
                )
            }
        }
    }
}
