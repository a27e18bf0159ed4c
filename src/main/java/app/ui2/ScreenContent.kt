/*
 * Draws one of two screens from a single class: a passcode entry screen, or a call-record card
 * with avatar, menu and details. The private constructor stores an integer kind plus four untyped
 * slots (state, callback, model, extra), and each public constructor fixes the kind and decides
 * what goes into each slot. invoke branches on kind and casts its scope argument, so a kind-0
 * instance must receive PaddingValues and a kind-1 instance a ColumnScope, or the cast throws. In
 * both screens, state must hold a non-null Boolean: the wrong-passcode flag or the menu-open flag.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ContactAvatar
import app.dialogs.MessageDialog
import app.dots.PasscodeIndicator
import app.format.leadingText
import app.format.trailingText
import app.icons.incomingIcon
import app.icons.outgoingIcon
import app.input.InputSetterAction
import app.keypad.PasscodeKeypad
import app.menu.RecordMenu
import app.model.CallRecord
import app.navigation.Navigator
import app.records.RecordClickAction
import app.records.RecordEventHandler
import app.selection.SelectionAction
import app.texts.InfoText
import app.texts.TitleFontSize
import app.unlock.PasscodeSubmitAction
import polis.app.callrecorder.R

/**
 * Composable content shared by the passcode screen ([kind] 0) and the
 * record list card ([kind] 1).
 */
class ScreenContent private constructor(
    private val kind: Int,
    private val state: MutableState<Any?>,
    private val label: String,
    private val hasCheckIcon: Boolean,
    private val callback: Function<*>,
    private val model: Any,
    private val extra: Any,
) {
    /**
     * Builds the kind-0 passcode screen: state is the wrong-passcode flag, callback is onBack,
     * model is the passcode state and extra is onUnlock.
     */
    constructor(
        showWrongPassCodeDialog: MutableState<Any?>,
        label: String,
        hasCheckIcon: Boolean,
        onBack: () -> Unit,
        passcode: MutableState<Any?>,
        onUnlock: (String) -> Unit,
    ) : this(0, showWrongPassCodeDialog, label, hasCheckIcon, onBack, passcode, onUnlock)

    /**
     * Builds the kind-1 record card: state is the menu-open flag, callback is the event handler,
     * model is the record and extra is the navigator.
     */
    constructor(
        record: CallRecord,
        hasCheckIcon: Boolean,
        onEvent: RecordEventHandler,
        navigator: Navigator,
        label: String,
        showContentMenu: MutableState<Any?>,
    ) : this(1, showContentMenu, label, hasCheckIcon, onEvent, record, navigator)

    @Composable
    operator fun invoke(scope: Any) {
        // Every kind other than 0 falls through to the card, so only 0 selects the passcode
        // layout.
        when (kind) {
            0 -> passcodeContent(scope as PaddingValues)
            else -> (scope as ColumnScope).card()
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun passcodeContent(innerPadding: PaddingValues) {
        // These casts rely on the slot order set by the passcode constructor; an instance built
        // with the record constructor would fail here.
        val passcode = model as MutableState<Any?>
        val onUnlock = extra as (String) -> Unit
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(10.dp))
            Text(
                stringResource(R.string.enter_passcode),
                fontSize = TitleFontSize,
            )
            // Gets the current passcode text and whether the wrong-passcode flag is set.
            PasscodeIndicator(2, label, passcode.value as String, state.value as Boolean)
            // Keyed on the passcode state object, so the same action instance is reused across
            // recompositions until that object changes.
            val onValueChange = remember(passcode) { InputSetterAction(2, passcode) }
            // Keyed on all three captured values, so replacing any of them builds a new submit
            // action instead of calling stale ones.
            val onSubmit = remember(onUnlock, state, passcode) {
                PasscodeSubmitAction(onUnlock, state, passcode)
            }
            // The callback slot holds onBack for this screen, which is why it is cast to a
            // no-argument function.
            PasscodeKeypad(
                2,
                label,
                passcode.value as String,
                hasCheckIcon,
                callback as () -> Unit,
                Modifier,
                onValueChange,
                onSubmit,
            )
        }
        // Sits outside the Column and shows only while the flag is true. StateSetterAction kind 0
        // sets the flag to false, so dismissing hides the dialog on the next recomposition.
        if (state.value as Boolean) {
            MessageDialog(
                stringResource(R.string.wrong_passcode),
                remember(state) { StateSetterAction(0, state) },
            )
        }
    }

    /**
     * Because this is an extension on ColumnScope, invoke must cast its scope argument before
     * calling it.
     */
    @Composable
    fun ColumnScope.card() {
        // These casts rely on the record constructor's slot order: model is the record, callback
        // is the handler and extra is the navigator.
        val record = model as CallRecord
        val onEvent = callback as RecordEventHandler
        val navigator = extra as Navigator
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Marker strip shown for selected records
            Box(
                Modifier
                    .fillMaxHeight()
                    .width(15.dp)
                    .padding(end = 7.dp)
                    .background(
                        if (record.selected) MaterialTheme.colorScheme.primary else Color.Transparent,
                    ),
            )
            // In check mode the icon triggers selection; otherwise the avatar opens the record.
            // The selection action is remembered by handler and record, while RecordClickAction is
            // created anew on each composition.
            if (hasCheckIcon) {
                val onSelect = remember(onEvent, record) { SelectionAction(onEvent, 2, record) }
                Icon(
                    Icons.Outlined.Check,
                    contentDescription = stringResource(R.string.contact),
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary)
                        .clickable(onClick = onSelect),
                    tint = MaterialTheme.colorScheme.surface,
                )
            } else {
                ContactAvatar(
                    record.name,
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary)
                        .clickable(onClick = RecordClickAction(onEvent, record, navigator, 1)),
                )
            }
            Column(
                modifier = Modifier.padding(start = 15.dp, top = 5.dp, bottom = 5.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(label, fontSize = TitleFontSize)
                    Box {
                        // Remembered without keys. Kind 1 flips the menu flag, so the first tap
                        // turns false into true and opens the menu, and a second tap closes it.
                        val toggleMenu = remember { StateSetterAction(1, state) }
                        Icon(
                            Icons.Outlined.MoreVert,
                            contentDescription = stringResource(R.string.contact),
                            modifier = Modifier
                                .size(40.dp)
                                .padding(start = 5.dp, end = 5.dp)
                                .clickable { toggleMenu() },
                            tint = MaterialTheme.colorScheme.primary,
                        )
                        // The menu receives the flag as its open state and a kind-2 setter that
                        // sets the flag to false when it closes.
                        RecordMenu(
                            state.value as Boolean,
                            record,
                            remember { StateSetterAction(2, state) },
                            onEvent,
                        )
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the leading text all remaining width, so the direction icon
                    // and trailing text keep their natural size at the row's end.
                    InfoText(leadingText(record), Modifier.weight(1f), 14.sp)
                    // The match is exact and case-sensitive: only "Out" shows the outgoing icon,
                    // and any other value, including "out" or an empty string, shows the incoming
                    // one.
                    Icon(
                        if (record.direction.contentEquals("Out")) outgoingIcon() else incomingIcon(),
                        contentDescription = stringResource(R.string.contact),
                        modifier = Modifier.size(17.dp),
                    )
                    InfoText(trailingText(record), Modifier.padding(end = 15.dp), 14.sp)
                }
                // The note line is left out entirely when the note is empty, so it adds no extra
                // top padding.
                if (record.note.isNotEmpty()) {
                    Text(
                        record.note,
                        modifier = Modifier.padding(top = 5.dp),
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
    }
}
