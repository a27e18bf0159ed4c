/*
 * Bundles UI callbacks into one no-argument function class. The kind number picks the action, and
 * first and second are cast to the types that action needs. Actions cover opening the app's system
 * settings page or a help page, selecting a record, starting or tearing down playback, navigating
 * to settings, and forwarding a title or a picked number. A kind paired with arguments of the
 * wrong types fails with ClassCastException at the cast.
 */
package app.ui.screens2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.logging.LoggerHolder
import app.navigation.NavActionDispatcher
import app.navigation.NavigateBackAction
import app.navigation.actions.SettingsNavAction
import app.player.PlayerState
import app.player.PlayerViewModel
import app.recording3.RecordingActionHandler
import app.recording3.SelectRecordAction
import app.records.CallRecord
import app.startup.MainActionHandler
import kotlinx.coroutines.flow.update
import polis.app.callrecorder.ui.main.MainActivity

class ActionCallbacks(
    private val first: Any?,
    private val kind: Int,
    private val second: Any,
) : () -> Unit {
    override fun invoke(
    ) {
        // Kinds 0 to 6 each have a branch, and any other value falls to the last branch, which
        // forwards the number picker value.
        when (kind) {
            0 -> {
                val activity = first as MainActivity?
                val closeDialog = second as NavigateBackAction
                when (activity) {
                    null -> Unit
                    else -> {
                        // Opens the system settings page of this app
                        val intent = Intent()
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        // Builds a uri of the form package:name, for example package:x.y for
                        // package x.y, which tells the details screen which app to show.
                        val uri = Uri.fromParts("package", activity.packageName, null)
                        intent.data = uri
                        activity.startActivity(intent, null)
                    }
                }
                // closeDialog runs even without an activity, when the settings page is not opened.
                closeDialog()
            }
            // Starts a VIEW intent for the help page, then reports false through onResult.
            1 -> {
                val context = first as Context
                val onResult = second as MainActionHandler
                context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://support.example/faq/#call-recorder-helper"),
                    ),
                )
                onResult(false)
            }
            2 -> {
                val recordActions = first as RecordingActionHandler
                val record = second as CallRecord
                recordActions(
                    SelectRecordAction(
                        record,
                    ),
                )
            }
            3 -> {
                val activity = first as MainActivity?
                val playerViewModel = second as PlayerViewModel
                // With no activity, nothing happens and playback does not start.
                when (activity) {
                    null -> Unit
                    else -> {
                        playerViewModel.startPlayback()
                    }
                }
            }
            4 -> {
                val playerViewModel = first as PlayerViewModel
                val navigateBack = second as NavigateBackAction
                val mediaPlayer = playerViewModel.mediaPlayer
                // The old player is released before the field is cleared, so its resources are
                // freed and no reference to a released player stays behind.
                mediaPlayer?.release()
                playerViewModel.mediaPlayer = null
                // update applies the copy through the StateFlow's compare-and-set loop, so fields
                // other than playerState keep their latest values.
                playerViewModel.uiState.update { previous ->
                    previous.copy(
                        playerState = PlayerState.Idle,
                    )
                }
                navigateBack()
            }
            5 -> {
                val navigate = first as NavActionDispatcher
                val openSettings = second as MutableState<Boolean>
                // The settings flag is cleared before navigating, so the dialog closes before the
                // settings destination opens.
                openSettings.value = false
                navigate(
                    SettingsNavAction,
                )
            }
            6 -> {
                val onClick = first as (String) -> Unit
                val title = second as String
                onClick(
                    title,
                )
            }
            else -> {
                val setNumber = first as (Int) -> Unit
                // The picker state is read when the callback runs, not when it is built, so the
                // number passed is the one currently shown.
                val numberPickerValue = second as State<Int>
                setNumber(
                    numberPickerValue.value,
                )
                LoggerHolder.logger.log()
            }
        }
    }
}
