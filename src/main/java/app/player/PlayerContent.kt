package app.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.options.PlayerOptions
import app.playback.PlayerActionHandler
import app.rating.RatingScreenContent
import app.ui.SwitchedAction

/**
 * The player's content: the card of InfoContentLambda's last kind (avatar, name, direction, time,
 * slider, play/pause button) in the player's scaffold (RatingScreenContent kind 2). [onSeek] is the
 * slider's seek callback, [onPause] and [options] the play/pause button's two actions (pause while
 * playing, otherwise start).
 */
@Composable
fun PlayerContent(state: PlayerUiState, onSeek: PlayerActionHandler, onPause: SwitchedAction, options: PlayerOptions) {
    val content = remember(state, onSeek, onPause, options) { RatingScreenContent(state, onSeek, onPause, options, 2) }
    content(currentComposer, 0)
}
