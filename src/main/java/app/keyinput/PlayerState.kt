package app.keyinput

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.player.ActivePlayerState
import app.recording3.RecordingActionHandler

/**
 * Where the in-app player is: IDLE before a record is prepared (and after the player closes),
 * PLAYING while it plays, PAUSED when paused or finished, STOPPED when the file could not be
 * played. PLAYING is the one [ActivePlayerState]: the play/pause button pauses it and starts the
 * others.
 */
sealed class PlayerState {
    data object IDLE : PlayerState()
    data object PLAYING : PlayerState(), ActivePlayerState
    data object PAUSED : PlayerState()
    data object STOPPED : PlayerState()

    /**
     * [Idle] is IDLE under the name the player's close action uses. The composables compiled code
     * calls on this R8-merged name (with an explicit composer) are thin entries to the real ones.
     */
    companion object {
        val Idle: PlayerState get() = IDLE

        /** The message dialog with one OK button ([app.dialogs.MessageDialog]). */
        fun MessageDialog(message: String, onDismiss: () -> Unit, composer: Composer, changed: Int) {
            val content: @Composable () -> Unit = { app.dialogs.MessageDialog(message, onDismiss) }
            @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
        }

        /** The list to pick the selected records from ([app.selection.SelectionList]). */
        fun SelectionList(
            records: ArrayList<Any?>,
            selected: List<*>,
            handler: RecordingActionHandler,
            composer: Composer,
            changed: Int,
        ) {
            val content: @Composable () -> Unit = { app.selection.SelectionList(records, selected, handler) }
            @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
        }
    }
}
