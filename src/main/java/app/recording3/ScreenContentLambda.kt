package app.recording3

import androidx.compose.runtime.Composer
import W.f0_2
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

/**
 * One lambda class serves three call sites. The value of kind decides the content that is drawn
 * and the types that first to fifth must have. A mismatched pairing fails with ClassCastException.
 */
class ScreenContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Function<*>,
    val flags: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // kind 0 draws MainLayout and kind 1 draws PlayerLayout. Any other value draws the
        // option dialog.
        when (kind) {
            0 -> {
                val navController = first as g2.G_2
                val drawerState = second as f0_2
                val handler = fifth as MainActionHandler
                MainLayout.Content(navController, drawerState, third as RecordingUiState, fourth as Boolean, handler, p1, Z.d_2.X(9))
            }
            1 -> {
                val uiState = first as PlayerUiState
                PlayerLayout.Content(
                    uiState,
                    second as PlayerActionHandler,
                    third as SwitchedAction,
                    fourth as PlayerOptions,
                    fifth as PlayerActionHandler,
                    p1,
                    Z.d_2.X(9)
                )
            }
            else -> {
                val title = first as String
                val defaultValue = second as String
                IconCache.OptionDialog(
                    title,
                    defaultValue,
                    third as Map<*, *>,
                    fourth as NavigateBackAction,
                    fifth as ActionCallbacks,
                    p1,
                    Z.d_2.X(1)
                )
            }
        }
    }
}
