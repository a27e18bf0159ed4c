/*
 * When playback reaches its end, marks the view model paused and rewinds the player to its start.
 */
package app.player

import android.media.MediaPlayer
import app.logging.LoggerHolder

class PlaybackCompletionListener(private val viewModel: PlayerViewModel) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        LoggerHolder.logger.debug()
        viewModel.pausePlayback()
        mp?.seekTo(0)
    }
}
