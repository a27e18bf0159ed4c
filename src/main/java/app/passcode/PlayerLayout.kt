package app.passcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.options.PlayerOptions
import app.playback.PlayerActionHandler
import app.player.PlayerContent
import app.player.PlayerUiState
import app.ui.SwitchedAction

/** R8-merged holder of the player's content (the member ScreenContentLambda#1 calls). */
object PlayerLayout {
    /**
     * [PlayerContent] in its compiled shape (ScreenContentLambda#1). [onSeek] is the seek callback
     * the card's slider wraps; [onSlide], the slider callback over it, is rebuilt by the card itself
     * and not read here.
     */
    fun Content(
        state: PlayerUiState,
        onSeek: PlayerActionHandler,
        onPause: SwitchedAction,
        options: PlayerOptions,
        onSlide: PlayerActionHandler,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = { PlayerContent(state, onSeek, onPause, options) }
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
