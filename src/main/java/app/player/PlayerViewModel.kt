/*
 * Owns the MediaPlayer for one recording and publishes the playback state for the player screen.
 * The record id comes from the navigation route and is turned into stateFlow, while playback
 * changes go into uiState. startPlayback needs a prepared player in mediaPlayer. It starts a
 * coroutine that polls the position every 100 ms until playback stops, and onCleared stops and
 * releases the player.
 */
package app.player

import android.media.MediaPlayer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.calls.FlowWrapper
import app.callrecord.list.LoadPageCoroutine
import app.domain.GetRecordByIdUseCase
import app.keyinput.PlayerState
import app.logging.LoggerHolder
import app.navigation.PlayerScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PlayerViewModel(
    savedStateHandle: SavedStateHandle,
    val getRecordByIdUseCase: GetRecordByIdUseCase
) : ViewModel() {

    /**
     * Set by PreparePlayerAction; null when no player is prepared or when setup failed.
     */
    var mediaPlayer: MediaPlayer? = null
    val uiState = MutableStateFlow(PlayerUiState())

    /**
     * Shared while it has subscribers and kept alive 5 seconds after the last one leaves, starting
     * from an empty state.
     */
    public val stateFlow: StateFlow<PlayerUiState> =
        FlowWrapper(MutableStateFlow(savedStateHandle.toRoute<PlayerScreen>().recordId), 1)
            .flatMapLatest(LoadPageCoroutine(2, null, this))
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                PlayerUiState()
            )

    public override fun onCleared() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
    }

    fun pausePlayback() {
        mediaPlayer?.pause()
        uiState.update { it.copy(playerState = PlayerState.PAUSED) }
    }

    fun startPlayback() {
        mediaPlayer?.let { player ->
            val duration = player.duration
            // A negative duration means none is known, so the player is dropped and the state
            // becomes STOPPED with a duration of 0.
            if (duration >= 0) {
                mediaPlayer?.start()
                uiState.update { it.copy(playerState = PlayerState.PLAYING, duration = duration) }
                // Set after start, so that completion pauses and rewinds the player.
                mediaPlayer?.setOnCompletionListener(PlaybackCompletionListener(this))

                viewModelScope.launch {
                    // Resumes from the progress held in stateFlow's current value.
                    mediaPlayer?.seekTo(stateFlow.value.progress)
                    // The loop ends once the player stops playing or is cleared, for example after
                    // pausePlayback or completion.
                    while (mediaPlayer?.isPlaying == true) {
                        val current = mediaPlayer ?: continue
                        delay(100)
                        try {
                            val progress = current.currentPosition
                            uiState.update { it.copy(progress = progress) }
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                        LoggerHolder.logger.debug()
                    }
                }
            } else {
                mediaPlayer?.release()
                mediaPlayer = null
                uiState.update { it.copy(playerState = PlayerState.STOPPED, duration = 0) }
            }
        }
    }
}
