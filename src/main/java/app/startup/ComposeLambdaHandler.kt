/*
 * Adapts several Compose content calls and one passcode-dialog result handler to a single
 * two-argument function type, choosing the body by kind and reading inputs from three untyped
 * captures. In composable kinds the first argument is the Composer; in kind 1 it is the success
 * flag; the second argument is never read. Captures are cast to fixed types per kind, so wrong
 * captures fail with ClassCastException on invoke. The suppression lets the file call Compose
 * runtime members that are not publicly visible, such as updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.startup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.keyinput.PlayerState
import app.navigation.NavigateBackAction
import app.recording3.RecordingActionHandler
import app.ui.compose.OpenUrlItem
import app.ui.navigation.NavigationActionHandler
import contacts.PhoneContact
import feedback.FeedbackDialog
import java.util.ArrayList
import androidx.compose.ui.Modifier
import polis.app.callrecorder.ui.main.MainActivity
import records.CallRecord
import unnamed.TextRow
import polis.app.callrecorder.ui.main.MainContent

/** Two-argument callbacks with up to three captured values, selected by [kind]. */
class ComposeLambdaHandler (
    @Suppress("UNUSED_PARAMETER") ignored: Int,
    val kind: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?
) : (Any, Any) -> Unit {

    /**
     * Builds the kind 1 handler. The dismiss callback, the wrong-passcode dialog flag and the
     * entered passcode fill the three captures in that order.
     */
    constructor(
        dialogDismiss: (Boolean) -> Unit,
        showWrongPassCodeDialog: MutableState<Boolean>,
        confirmPasscode: MutableState<String>
    ): this(
        ignored = 0,
        kind = 1,
        firstCapture = dialogDismiss,
        secondCapture = showWrongPassCodeDialog,
        thirdCapture = confirmPasscode
    )

    override fun invoke(p1: Any, p2: Any) {
        when (kind){
            0 -> {
                val composer = p1 as Composer
                val activity = firstCapture as MainActivity
                val uiState = secondCapture as UiState
                // thirdCapture is cast to a nullable Boolean, so a null capture passes through to
                // MainContent.
                activity.MainContent(uiState, thirdCapture as Boolean?, composer, updateChangedFlags(513))
            }
            1 -> {
                val success = p1 as Boolean
                val dialogDismiss = firstCapture as (Boolean) -> Unit
                val showWrongPassCodeDialog = secondCapture as MutableState<Boolean>
                val confirmPasscode = thirdCapture as MutableState<String>
                dialogDismiss.invoke(success)
                // On failure, for example invoke(false, x), the dialog is dismissed with false,
                // the wrong-passcode dialog is shown and the typed passcode is cleared. On success
                // only dismissal with true runs.
                if(!success){
                    showWrongPassCodeDialog.value = true
                    confirmPasscode.value = ""
                }
            }
            2 -> {
                val composer = p1 as Composer
                val code = secondCapture as String
                val message = thirdCapture as String
                val modifier = firstCapture as Modifier
                TextRow(modifier, code, message, composer, updateChangedFlags(1))
            }
            3 -> {
                val composer = p1 as Composer
                val record = firstCapture as CallRecord
                val contact = secondCapture as PhoneContact
                FeedbackDialog.Content(record, contact,
                    thirdCapture as NavigationActionHandler, composer, updateChangedFlags(1))
            }
            4 -> {
                val composer = p1 as Composer
                // Only the raw ArrayList and List types are checked here. Element types are
                // erased, so a wrong element type surfaces later, where the elements are used.
                val data = firstCapture as ArrayList<Any?>
                val selected = secondCapture as List<*>
                PlayerState.SelectionList(data, selected, thirdCapture as RecordingActionHandler,
                    composer, updateChangedFlags(73))
            }

            else -> {
                // Every kind other than 0 to 4, negatives included, ends up here and shows an
                // OpenUrlItem.
                val composer = p1 as Composer
                val title = firstCapture as String
                val url = secondCapture as String
                val navigate = thirdCapture as NavigateBackAction
                OpenUrlItem(title, url, navigate, composer, updateChangedFlags(1))
            }
        }
    }
}
