/*
 * Runs one of eight callback behaviors chosen by kind, casting the untyped target, callback and
 * holder slots to whatever that branch expects. Branches 0 to 6 cover dialing a record's number,
 * forwarding an edited or contact-based record, choosing a player action, resetting a contact
 * search, handing over a selection, and sending a monthly or yearly plan action. The else branch
 * delivers entered text and then dismisses. Slot contents must match the casts in the chosen
 * branch, or invoke throws ClassCastException.
 */
package app.recording3

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.model.CallRecord
import app.player.ActivePlayerState
import app.player.PlayerUiState
import app.ui.SwitchedAction
import app.ui.screens2.ActionCallbacks
import app.ui.navigation.NavigationActionHandler
import app.navigation.NavActionDispatcher
import app.contacts.PhoneContact
import app.dialogs.ContactFilter
import app.logging.LoggerHolder
import app.billing.MonthlyPlanState
import app.billing.PlanState
import app.billing.YearlyPlanState
import app.billing.actions.CurrentPlanAction
import app.billing.actions.NewPlanAction
import polis.app.callrecorder.ui.main.MainActivity

internal class DialogCallbackAction private constructor(
    val kind: Int,
    val target: Any?,
    val callback: Any?,
    val holder: Any?,
) : () -> Any {
    /**
     * Takes callback first and kind last, then reorders them into the private constructor, so each
     * argument must sit in the slot the chosen branch casts it from.
     */
    constructor(callback: Any?, target: Any?, holder: Any?, kind: Int) : this(kind, target, callback, holder)

    /**
     * Fixes kind to 7, which falls into the else branch: onValue becomes target, dismiss becomes
     * callback and value becomes holder.
     */
    constructor(
        onValue: (String) -> Unit,
        dismiss: () -> Unit,
        value: MutableState<String>,
    ) : this(7, onValue, dismiss, value)

    /**
     * Every branch runs only for its side effects, and the result is always Unit.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val onDismiss = callback as () -> Unit
                val record = target as CallRecord
                // Dismissal runs first; when holder is null it still happens, but no activity is
                // started.
                onDismiss.invoke()
                // Builds a tel URI from the record's number for the dial intent, e.g. number 555
                // gives tel:555.
                val intent = Intent("android.intent.action.DIAL", Uri.fromParts("tel", record.number, null))
                (holder as MainActivity?)?.startActivity(intent)
            }
            1 -> {
                val handler = callback as NavigationActionHandler
                val record = target as CallRecord
                val note = holder as MutableState<String?>
                // Forwards a copy carrying the current note text, which may be null, and leaves
                // the original record unchanged.
                handler.invoke(record.copy(note = note.value))
            }
            2 -> {
                val uiState = callback as PlayerUiState
                val switchedAction = target as SwitchedAction
                val callbacks = holder as ActionCallbacks
                // Runs switchedAction only while the player state is active; any other state runs
                // callbacks.
                if (uiState.playerState is ActivePlayerState) switchedAction.invoke() else callbacks.invoke()
            }
            3 -> {
                val contact = callback as PhoneContact
                val record = target as CallRecord
                val handler = holder as NavigationActionHandler
                // Keeps every other field of the record but takes the number and name from the
                // chosen contact.
                val contactRecord = record.copy(
                    number = contact.number,
                    name = contact.name,
                )
                LoggerHolder.logger.log()
                handler.invoke(contactRecord)
            }
            4 -> {
                val query = callback as MutableState<String>
                val allContacts = target as List<Any>
                val shown = holder as MutableState<List<Any>>
                // Clears the query and refilters with the same empty text, so the query state and
                // the filter input stay in step.
                query.value = ""
                ContactFilter.filterContacts(allContacts, shown, "")
            }
            5 -> {
                val records = target as ArrayList<Any>
                val holder = holder as MutableState<Boolean>
                (callback as (SetSelection) -> Unit)(SetSelection(records))
                holder.value = false
            }
            6 -> {
                val callback = target as NavActionDispatcher
                val holder = holder as MutableState<Boolean>
                // In this branch the local names swap roles: the dispatcher comes from the target
                // slot and the plan state from the callback slot.
                val target = this.callback as PlanState
                // True picks monthly and false picks yearly; CurrentPlanAction is sent when the
                // plan state already matches that period, otherwise NewPlanAction, e.g. false with
                // a MonthlyPlanState sends NewPlanAction("yearly").
                if (holder.value) {
                    if (target is MonthlyPlanState) {
                        callback.invoke(CurrentPlanAction("monthly"))
                    } else {
                        callback.invoke(NewPlanAction("monthly"))
                    }
                } else if (target is YearlyPlanState) {
                    callback.invoke(CurrentPlanAction("yearly"))
                } else {
                    callback.invoke(NewPlanAction("yearly"))
                }
            }
            else -> {
                val onValue = target as (String) -> Unit
                val dismiss = callback as () -> Unit
                val text = holder as MutableState<String>
                // The text is delivered before the dismiss callback runs.
                onValue.invoke(text.value)
                dismiss.invoke()
            }
        }

        return Unit
    }
}
