/*
 * Supplies three composable bodies from one Function3 class, and kind chooses which: 0 for a
 * navigation destination, 1 for a column of four dropdown items, and any other value for a player
 * info card. Each branch casts the three call arguments and the four captured values to the types
 * it needs, so the captured values must be supplied in the order that branch expects. Branches 1
 * and else read the changed bitmask to skip work and remember click callbacks keyed on their
 * captured inputs. The card branch builds nested layout nodes by hand, and each node it opens must
 * be closed with endNode in reverse order.
 */
package app.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import W.T2_2
import W.r0_2
import W.w0_2
import W.w2_2
import W4.u0_2
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import polis.app.callrecorder.R
import polis.app.callrecorder.ui.main.MainActivity
import app.startup.MainActionHandler
import app.startup.MainScreenLambda
import app.recording3.DismissActionLambda
import W8.DialogCallbackAction
import app.recording3.RecordingActionHandler
import W8.DropdownItems
import app.ui.SwitchedAction
import app.ui.screens2.ActionCallbacks
import app.player.PlayerUiState
import app.model.CallRecord
import app.storage.FunctionAdapter
import app.billing.BillingState
import x8.InfoText
import W.a
import app.player.record
import app.player.position
import E2.c
import E2.T

/**
 * Captured values by kind: for 0, B is BillingState, C is NavController, and D and E are
 * MainActionHandler. For 1, B is () -> Unit, C is RecordingActionHandler, D is CallRecord and E is
 * MainActivity. For any other kind, B is PlayerUiState, C is FunctionAdapter, D is SwitchedAction
 * and E is ActionCallbacks.
 */
class InfoContentLambda(capturedB: Any?, capturedC: Any?, capturedD: Any?, capturedE: Any?, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField val capturedB: Any? = capturedB
    @JvmField val capturedC: Any? = capturedC
    @JvmField val capturedD: Any? = capturedD
    @JvmField val capturedE: Any? = capturedE

    /**
     * Every branch returns Unit, and a capture or argument of the wrong type fails with
     * ClassCastException at its cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when(kind) {
            0 -> {
        p1 as NavBackStackEntry
        val composer = p2 as Composer
        (p3 as Number).toInt()
        val onBuyPlan = capturedD as MainActionHandler
        val onManagePlan = capturedE as MainActionHandler
        val navController = capturedC as NavController
        // The controller and both handlers pass straight through to subscriptionEventHandler, which
        // is also given kind 0.
        val content = subscriptionEventHandler(navController, onBuyPlan, onManagePlan, 0)
        // The content is rebuilt on every call rather than remembered, and it is handed to u0_2.a
        // together with the billing state, with changed flags of 0.
        u0_2.a(capturedB as BillingState, content, composer, 0)
        return Unit
            }
            1 -> {
        p1 as ColumnScope
        val composer = p2 as Composer
        // Worked example of the skip test below: changed = 0x10 masks with 0x51 to 16, so the body
        // is skipped while the composer is skipping. changed = 0x11 masks to 17, so the items are
        // emitted again.
        val changed = (p3 as Number).toInt()
        // Skip when nothing changed and the composer can skip.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val firstItemText = DropdownItems.firstItemText
            composer.startReplaceGroup(1623988572)
            val onDismiss = capturedB as () -> Unit
            val dismissChanged = composer.changed(onDismiss)
            val recordingActions = capturedC as RecordingActionHandler
            // Non-short-circuit `or` makes every composer.changed call run, which keeps the
            // composer's slot reads in the same order on each pass.
            val actionsChanged = dismissChanged or composer.changed(recordingActions)
            val record = capturedD as CallRecord
            val firstChanged = actionsChanged or composer.changed(record)
            // Reads the slot for this replace group; a new handler is stored only when one of the
            // three keys changed or the slot is still empty, so the click handler keeps its
            // identity across recompositions otherwise.
            var firstAction = composer.rememberedValue()
            val empty = Composer.Empty
            if (firstChanged || firstAction == empty) {
                firstAction = DismissActionLambda(onDismiss, recordingActions, record, 0)
                composer.updateRememberedValue(firstAction)
            }
            val firstOnClick = firstAction as () -> Unit
            // Every startReplaceGroup(key) call is closed by an endReplaceGroup() call before the item is emitted.
            composer.endReplaceGroup()
            W.n_2.b(firstItemText, firstOnClick, null, false, null, null, composer, 6)
            val secondItemText = DropdownItems.secondItemText
            val activity = capturedE as MainActivity
            // The second item's handler is a DialogCallbackAction of kind 0 and is built fresh on
            // every recomposition instead of being remembered.
            W.n_2.b(secondItemText, DialogCallbackAction(onDismiss, record, activity, 0), null, false, null, null, composer, 6)
            val thirdItemText = DropdownItems.thirdItemText
            composer.startReplaceGroup(1624006554)
            // Uses the same three keys as the first item, and again evaluates all three changed
            // calls.
            val thirdChanged = composer.changed(onDismiss) or composer.changed(recordingActions) or composer.changed(record)
            var thirdAction = composer.rememberedValue()
            if (thirdChanged || thirdAction == empty) {
                // Kind 1 of DismissActionLambda distinguishes this item's action from the first
                // item (kind 0) and the fourth (kind 2).
                thirdAction = DismissActionLambda(onDismiss, recordingActions, record, 1)
                composer.updateRememberedValue(thirdAction)
            }
            val thirdOnClick = thirdAction as () -> Unit
            composer.endReplaceGroup()
            W.n_2.b(thirdItemText, thirdOnClick, null, false, null, null, composer, 6)
            val fourthItemText = DropdownItems.fourthItemText
            composer.startReplaceGroup(1624013754)
            val fourthChanged = composer.changed(onDismiss) or composer.changed(recordingActions) or composer.changed(record)
            var fourthAction = composer.rememberedValue()
            if (fourthChanged || fourthAction == empty) {
                fourthAction = DismissActionLambda(onDismiss, recordingActions, record, 2)
                composer.updateRememberedValue(fourthAction)
            }
            val fourthOnClick = fourthAction as () -> Unit
            composer.endReplaceGroup()
            W.n_2.b(fourthItemText, fourthOnClick, null, false, null, null, composer, 6)
        }
        return Unit
            }
            else -> {
        p1 as ColumnScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // modifier is the base for most child modifiers below, while fillWidth is the base for
            // the card padding, the title row and the direction row.
            val modifier = l0.m_2.a
            val fillWidth = androidx.compose.foundation.layout.c_2.a
            val padding = 10f
            // The card gets padding 10 on top of fillWidth, and the same padding value is reused
            // later for the name text.
            val cardPadding = androidx.compose.foundation.layout.b_2.i(fillWidth, padding)
            val topArrangement = E.j_2.c
            val startAlignment = l0.b_2.m
            val cardPolicy = E.s_2.a(topArrangement, startAlignment, composer, 0)
            val cardHash = composer.compoundKeyHash
            val cardLocals = composer.currentCompositionLocalMap
            val cardModifier = l0.a_2.c(composer, cardPadding)
            val nodeFactory = K0.i_2.b
            // Each layout node: create or reuse it, then set policy, locals, hash and modifier.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = K0.i_2.e
            Z.d_2.T(composer, setMeasurePolicy, cardPolicy)
            val setLocals = K0.i_2.d
            Z.d_2.T(composer, setLocals, cardLocals)
            val setHash = K0.i_2.f
            // The compound key hash is written only when the node is new or the remembered hash
            // differs, so an unchanged node skips that update.
            if (composer.inserting || composer.rememberedValue() != cardHash) {
                m6.f_2.s(cardHash, composer, cardHash, setHash)
            }
            val setModifier = K0.i_2.c
            Z.d_2.T(composer, setModifier, cardModifier)
            val centerVertically = l0.b_2.k
            // The header row holds the avatar and the details column side by side, centred
            // vertically.
            val headerPolicy = E.W_2.a(E.j_2.a, centerVertically, composer, 48)
            val headerHash = composer.compoundKeyHash
            val headerLocals = composer.currentCompositionLocalMap
            val headerModifier = l0.a_2.c(composer, modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Z.d_2.T(composer, setMeasurePolicy, headerPolicy)
            Z.d_2.T(composer, setLocals, headerLocals)
            if (composer.inserting || composer.rememberedValue() != headerHash) {
                m6.f_2.s(headerHash, composer, headerHash, setHash)
            }
            Z.d_2.T(composer, setModifier, headerModifier)
            // The avatar modifier combines a size of 100, K.e_2.a(50), a value read from the
            // W.M_2.a composition local, and s0.L_2.a_5.
            val avatarModifier = androidx.compose.foundation.a_2.a(C0.c_2.l(androidx.compose.foundation.layout.c_2.i(modifier,
                    100f), K.e_2.a(50)), composer.consume(W.M_2.a).a, s0.L_2.a_5)
            val playerState = capturedB as PlayerUiState
            // `!!` throws NullPointerException when the state has no record, so this branch needs
            // a record to be present.
            val avatarRecord = playerState.record!!
            val placeholderIcon = g7.a_2.C()
            E2.I_2.c(avatarRecord.number, placeholderIcon, 0L, null, avatarModifier, composer, 0, 12)
            // The details column takes 15 as the first padding value and 0 for the other three.
            val detailsPadding = androidx.compose.foundation.layout.b_2.m(modifier, 15f, 0.0f, 0.0f, 0.0f, 14)
            val detailsPolicy = E.s_2.a(topArrangement, startAlignment, composer, 0)
            val detailsHash = composer.compoundKeyHash
            val detailsLocals = composer.currentCompositionLocalMap
            val detailsModifier = l0.a_2.c(composer, detailsPadding)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Z.d_2.T(composer, setMeasurePolicy, detailsPolicy)
            Z.d_2.T(composer, setLocals, detailsLocals)
            if (composer.inserting || composer.rememberedValue() != detailsHash) {
                m6.f_2.s(detailsHash, composer, detailsHash, setHash)
            }
            Z.d_2.T(composer, setModifier, detailsModifier)
            val spaceBetween = E.j_2.f
            // The title row spreads its children with spaceBetween and takes fillWidth as its
            // modifier.
            val titlePolicy = E.W_2.a(spaceBetween, l0.b_2.j, composer, 6)
            val titleHash = composer.compoundKeyHash
            val titleLocals = composer.currentCompositionLocalMap
            val titleModifier = l0.a_2.c(composer, fillWidth)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Z.d_2.T(composer, setMeasurePolicy, titlePolicy)
            Z.d_2.T(composer, setLocals, titleLocals)
            if (composer.inserting || composer.rememberedValue() != titleHash) {
                m6.f_2.s(titleHash, composer, titleHash, setHash)
            }
            Z.d_2.T(composer, setModifier, titleModifier)
            val context = composer.consume(LocalContext)
            val nameModifier = androidx.compose.foundation.layout.b_2.m(modifier, 0.0f, padding, 0.0f, 0.0f, 13)
            val infoRecord = playerState.record
            // The title is produced by D4.o_2.u from the context and the record's number, shown at
            // InfoText.titleSize, with padding 10 passed as nameModifier's second value.
            T2_2.b(D4.o_2.u(context, infoRecord.number), nameModifier, 0L, InfoText.titleSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    48, 131060)
            // Closes only the title row; the direction row opened next is its sibling inside the
            // details column.
            composer.endNode()
            val directionPadding = androidx.compose.foundation.layout.b_2.m(fillWidth, 0.0f, 0.0f, 0.0f, 5f, 7)
            val directionPolicy = E.W_2.a(spaceBetween, centerVertically, composer, 54)
            val directionHash = composer.compoundKeyHash
            val directionLocals = composer.currentCompositionLocalMap
            val directionModifier = l0.a_2.c(composer, directionPadding)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Z.d_2.T(composer, setMeasurePolicy, directionPolicy)
            Z.d_2.T(composer, setLocals, directionLocals)
            if (composer.inserting || composer.rememberedValue() != directionHash) {
                m6.f_2.s(directionHash, composer, directionHash, setHash)
            }
            Z.d_2.T(composer, setModifier, directionModifier)
            val iconModifier = androidx.compose.foundation.layout.c_2.i(modifier, 20f)
            // contentEquals is an exact, case-sensitive match, so only "Out" picks g4.a_2.x(); any
            // other direction, including "out", picks F2.w_2.F(). The R.string.contact text is
            // passed along with the icon.
            w0_2.a(if (infoRecord.direction.contentEquals("Out")) g4.a_2.x() else F2.w_2.F(), u0_2.L(R.string.contact, composer), iconModifier,
                    0L, composer, 384, 8)
            val labelModifier = A.d_2.E(modifier, 1.0f)
            // A weight of 1.0 lets the label take the row's remaining width after the 20-size
            // icon.
            InfoText.Label(u0_2.A(infoRecord), labelModifier, a.a_2.c0(14), composer, 384, 0)
            // These three calls close the direction row, the details column and the header row in
            // that order, so the progress row opened next is the card's second child.
            composer.endNode()
            composer.endNode()
            composer.endNode()
            val progressPolicy = E.W_2.a(E.j_2.e, centerVertically, composer, 54)
            val progressHash = composer.compoundKeyHash
            val progressLocals = composer.currentCompositionLocalMap
            val progressModifier = l0.a_2.c(composer, modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Z.d_2.T(composer, setMeasurePolicy, progressPolicy)
            Z.d_2.T(composer, setLocals, progressLocals)
            if (composer.inserting || composer.rememberedValue() != progressHash) {
                m6.f_2.s(progressHash, composer, progressHash, setHash)
            }
            Z.d_2.T(composer, setModifier, progressModifier)
            // The same position value feeds the left time text and the slider value.
            val position = playerState.position
            // The widths split as 0.15 for the position text, 0.7 for the slider and 0.15 for the
            // duration text, which sums to 1.0.
            T2_2.b(E2.I_2.T(position), A.d_2.E(modifier, 0.15f), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    0, 131068)
            val sliderModifier = A.d_2.E(modifier, 0.7f)
            val sliderValue = position.toFloat()
            val duration = playerState.duration
            // Example: a duration of 90000 gives a slider range of 0f to 90000f, and a position of
            // 30000 sets the slider value to 30000f.
            val range = k7.a_2(0.0f, duration.toFloat())
            // The seek handler is remembered on seekCallback alone, so a new FunctionAdapter of
            // kind 5 is made only when that callback changes or the slot is empty.
            composer.startReplaceGroup(571312901)
            val seekCallback = capturedC as FunctionAdapter
            val callbackChanged = composer.changed(seekCallback)
            var valueChange = composer.rememberedValue()
            if (callbackChanged || valueChange == Composer.Empty) {
                valueChange = FunctionAdapter(5, seekCallback)
                composer.updateRememberedValue(valueChange)
            }
            val onValueChange = valueChange as (Float) -> Unit
            composer.endReplaceGroup()
            w2_2.b(sliderValue, onValueChange, sliderModifier, false, range, null, null, composer, 0)
            T2_2.b(E2.I_2.T(duration), A.d_2.E(modifier, 0.15f), 0L, 0L, null, 0L, e1.i_2(6), 0L, 0, false, 0, 0,
                    null, composer, 0, 130556)
            // Closes the progress row. The centred action below still sits inside the card.
            composer.endNode()
            val centerHorizontally = l0.b_2.n
            // The alignment comes from the ColumnScope receiver p1, so the action is centred
            // horizontally within the card column.
            val element = with(p1) { modifier.align(centerHorizontally) }
            val onPause = capturedD as SwitchedAction
            val onPlay = capturedE as ActionCallbacks
            // The click handler is a DialogCallbackAction of kind 2 built on each recomposition,
            // and its content is a composable lambda under key -1597520172 that wraps
            // MainScreenLambda(6, playerState).
            r0_2.a(DialogCallbackAction(playerState, onPause, onPlay, 2), element, null, 0L, 0L, null,
                    h0.f_2.c(-1597520172, MainScreenLambda(6, playerState), composer), composer, 12582912)
            // Closes the card, which is the outermost node opened by the first startReusableNode
            // in this branch.
            composer.endNode()
        }
        return Unit
            }
        }
    }
}
