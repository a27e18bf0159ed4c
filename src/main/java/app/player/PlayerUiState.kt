/*
 * Immutable snapshot of the player screen, replaced through copy; the defaults describe an idle
 * player with no record.
 */
package app.player

import app.calls.CallRecord
import app.keyinput.PlayerState

data class PlayerUiState(
    val callRecord: CallRecord? = null,
    val icon: Any? = null,
    val playerState: PlayerState = PlayerState.IDLE,
    val duration: Int = 0,
    val progress: Int = 0
)
