/*
 * Coroutine body that builds a MediaPlayer for the current record's file and hands it to the view
 * model. The file is exposed through a FileProvider content URI. The earlier player is released,
 * and the new one is prepared synchronously before startPlayback runs. Without an activity nothing
 * happens.
 */
package app.player

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.runtime.State
import androidx.core.content.FileProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.io.File
import polis.app.callrecorder.ui.main.MainActivity
import app.keyinput.PlayerState

class PreparePlayerAction(
    private val activity: MainActivity?,
    private val viewModel: PlayerViewModel,
    private val uiState: State<PlayerUiState>
) : Function2<CoroutineScope, Continuation<Unit>, Any> {

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Unit>): Any {
        activity?.let {
            // Requires a loaded record; a null callRecord throws here.
            val filePath = uiState.value.callRecord!!.filePath
            val uri: Uri = FileProvider.getUriForFile(activity, "polis.app.callrecorder.fileprovider", File(filePath))
            // A player from an earlier run is released before a new one replaces it.
            viewModel.mediaPlayer?.release()
            try {
                viewModel.mediaPlayer = MediaPlayer().apply {
                    // Held at once, so that a failing setup below releases it.
                    viewModel.mediaPlayer = this
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    setDataSource(activity, uri)
                    prepare()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On any setup failure, mediaPlayer ends null and the state is STOPPED, so
                // startPlayback below does nothing.
                viewModel.mediaPlayer?.release()
                viewModel.mediaPlayer = null
                viewModel.uiState.update { currentState ->
                    currentState.copy(playerState = PlayerState.STOPPED)
                }
            }
            viewModel.startPlayback()
        }
        // Returns Unit at once, so the coroutine completes without suspending.
        return Unit
    }
}
