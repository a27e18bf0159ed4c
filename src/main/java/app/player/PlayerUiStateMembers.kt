package app.player

import app.calls.CallRecord
import app.calls.LoadCallRecord
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** The record the player shows; the player card needs one loaded (null throws NullPointerException). */
val PlayerUiState.record: CallRecord get() = callRecord!!

/** The playback position in milliseconds. */
val PlayerUiState.position: Int get() = progress

/** The player state, under the name the play/pause icon reads. */
val PlayerUiState.state: PlayerState get() = playerState

/** Copy with the playback position (ms) set, as the seek callback writes it. */
fun PlayerUiState.copy(currentPosition: Int): PlayerUiState = copy(progress = currentPosition)

/** Runs the compiled record loader (a suspend lambda) on [context]; null when there is no such record. */
@Suppress("UNCHECKED_CAST")
internal suspend fun withContext(context: CoroutineContext, block: LoadCallRecord): CallRecord? =
    kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> CallRecord?)
