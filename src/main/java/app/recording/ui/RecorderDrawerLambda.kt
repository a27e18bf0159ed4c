/*
 * Composes two parts of the main screen through one three-argument function object, and the
 * constructor used picks which part. Kind 0 fills a ColumnScope with a header, a recording toggle
 * entry and a column node that holds six fixed entries plus an optional animated seventh. Each
 * entry's click lambda is cached in its own replace group and is rebuilt only when its captured
 * inputs change. Kind 1 takes the inner padding and forwards it, along with paging items, screen
 * state, the enabled flag and a controller, to another composable. The fields target, model and
 * extra hold different types for each kind, so the casts in invoke depend on the kind matching the
 * constructor.
 */
package app.recording.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.paging.compose.LazyPagingItems
import E.s_2
import W.E0_2
import W.s1_2
import W4.u0_2
import app.main.MainScreenController
import app.main.MainScreenState
import app.navigation.MainScreenHandler
import app.state.ExemptState
import app.state.HidingState
import app.state.RecordingUiState
import polis.app.callrecorder.R
import y.C
import app.recording.RecordingToggleLabel
import app.recording.RecordingToggleClick
import app.recording.DrawerComposables
import app.recording.DrawerItemClick
import app.recording.SpringValueProducer
import app.recording.TweenValueProducer
import app.recording.AnimatedDrawerItemLabel
import android.support.v4.media.session.d

/**
 * Invoked with a scope or padding value, a Composer and change flags, and both branches return
 * Unit. Every argument is cast, so a value of the wrong type fails with ClassCastException.
 */
class RecorderDrawerLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set to 0 by the drawer constructor and 1 by the padding constructor; invoke sends every
     * value other than 0 to the padding branch.
     */
    val kind: Int
    /**
     * Holds a MainScreenHandler for kind 0 and a LazyPagingItems for kind 1.
     */
    val target: Any?
    val enabled: Boolean
    /**
     * model holds a RecordingUiState for kind 0 or a MainScreenState for kind 1; extra, below it,
     * holds a DrawerState for kind 0 or a MainScreenController for kind 1.
     */
    val model: Any?
    val extra: Any?

    constructor(handler: MainScreenHandler, drawerState: DrawerState, uiState: RecordingUiState, enabled: Boolean) {
        // Drawer variant: handler feeds every click lambda, while uiState and drawerState decide
        // whether the animated entry is composed.
        kind = 0
        this.target = handler
        this.enabled = enabled
        this.model = uiState
        this.extra = drawerState
    }

    /**
     * Padding variant: all four arguments go unchanged to the content call in the else branch.
     */
    constructor(target: LazyPagingItems<*>, screenState: MainScreenState, enabled: Boolean, controller: MainScreenController) {
        kind = 1
        this.target = target
        this.model = screenState
        this.enabled = enabled
        this.extra = controller
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                // Example: flags 0x10 gives 0x10 and 0x51 = 16, so the body is skipped if the
                // composer is skipping; flags 0x11 gives 17, so the body runs.
                val flags = (p3 as Number).toInt()
                // composer.skipToGroupEnd() replaces the whole body only when the bits under 0x51 equal exactly
                // 16 and composer.skipping is true; any other combination rebuilds everything below.
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    /*
                        ---------- HEADER START ----------
                     */
                    val fillElement = androidx.compose.foundation.layout.c_2.a
                    val contentScale: ContentScale = I0.i_2.b
                    // Receives the callrecorder drawable and the app_name string, both resolved
                    // through composer, together with fillElement and contentScale; the remaining
                    // literals are passed through as given.
                    N2.f_2.b(
                        T5.l_2.y(R.drawable.callrecorder, composer),
                        u0_2.L(R.string.app_name, composer),
                        fillElement,
                        null,
                        contentScale,
                        0.0f,
                        composer,
                        24968,
                        104
                    )
                    // The same E0_2.d call with these arguments comes again after the toggle,
                    // after the second entry and before the animated entry, which splits the
                    // drawer into groups.
                    E0_2.d(null, 0.0f, 0L, composer, 0, 7)
                    /*
                        ---------- HEADER END ----------
                     */

                    val handler = this.target as MainScreenHandler
                    // Copied once so that the toggle label and the click lambda capture the same
                    // value of enabled.
                    val enabled = this.enabled
                    // The label is wrapped under key -1234552161 on every run and is not put in a
                    // remembered slot; only the click is cached.
                    val toggleLabel: ComposableLambda = h0.f_2.c(-1234552161, RecordingToggleLabel(handler, enabled), composer)
                    // Every startReplaceGroup(key) in this block is closed by an endReplaceGroup() right after the cached
                    // click is resolved; keep each pair together when entries are added or
                    // removed.
                    composer.startReplaceGroup(-1126072141)
                    // `or` does not short-circuit, so both changed(handler) and changed(enabled) are always
                    // called, even when the first one returns true.
                    val toggleChanged = composer.changed(handler) or composer.changed(enabled)
                    // The read comes after both changed calls, the same order as on every
                    // composition; reordering these calls would shift which slot each one sees.
                    var toggleClick = composer.rememberedValue()
                    // Every click group below compares against this marker by identity (===), so
                    // only the marker itself counts as an unset slot.
                    val empty: Any = Composer.Empty
                    // A new click lambda is built and stored with updateRememberedValue when either check reports
                    // true or the slot read from rememberedValue() still holds the empty marker; otherwise the
                    // stored lambda is reused.
                    if (toggleChanged || toggleClick === empty) {
                        // Captures the same handler and enabled that were just checked; the
                        // trailing 0 is passed as given.
                        toggleClick = RecordingToggleClick(handler, enabled, 0)
                        composer.updateRememberedValue(toggleClick)
                    }
                    // The cast holds because this slot only ever receives a lambda from the branch
                    // above.
                    val toggleAction = toggleClick as Function0<*>
                    composer.endReplaceGroup()
                    // The label and the cached action go to s1_2.d, and every drawer entry uses
                    // this same call shape with three nulls and 54.
                    s1_2.d(toggleLabel, toggleAction, null, null, null, composer, 54)
                    E0_2.d(null, 0.0f, 0L, composer, 0, 7)

                    // Scrollable column holding the remaining drawer entries
                    val columnModifier: Modifier = T5.l_2.C(androidx.compose.foundation.layout.c_2.c, T5.l_2.A(composer))
                    // measurePolicy, localMap and materializedModifier are all computed before
                    // startReusableNode, so they can be written into the node right after it is
                    // created or reused.
                    val measurePolicy: MeasurePolicy = s_2.a(E.j_2.c, l0.b_2.m, composer, 0)
                    // The hash is read before the node is set up, so that it can be compared with
                    // the value from rememberedValue() further down.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materializedModifier: Modifier = l0.a_2.c(composer, columnModifier)
                    val nodeFactory: K0.n_2 = K0.i_2.b
                    // Opens the node that holds the six fixed entries and the optional animated
                    // one; the endNode at the bottom closes it on every path.
                    composer.startReusableNode()
                    // On first composition the node is created from nodeFactory; on later
                    // compositions the existing node is reused and the same writes below run
                    // again.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // measurePolicy and localMap are written before the key hash and the modifier
                    // after it, so the order stays fixed across compositions.
                    Z.d_2.T(composer, K0.i_2.e, measurePolicy)
                    Z.d_2.T(composer, K0.i_2.d, localMap)
                    val setKeyHash: K0.h = K0.i_2.f
                    // The key hash is written only for a newly inserted node or when it differs
                    // from what rememberedValue() returns.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        m6.f_2.s(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    Z.d_2.T(composer, K0.i_2.c, materializedModifier)

                    // Each of the six fixed entries repeats this pattern with its own group key
                    // and passes an index from 0 through 5 to DrawerItemClick. Only handler is
                    // checked, so a change to enabled leaves these clicks cached.
                    val firstLabel: ComposableLambda = DrawerComposables.firstEntry
                    composer.startReplaceGroup(1948003296)
                    val firstChanged = composer.changed(handler)
                    var firstClick = composer.rememberedValue()
                    if (firstChanged || firstClick === empty) {
                        firstClick = DrawerItemClick(handler, 0)
                        composer.updateRememberedValue(firstClick)
                    }
                    val firstAction = firstClick as Function0<*>
                    composer.endReplaceGroup()
                    s1_2.d(firstLabel, firstAction, null, null, null, composer, 54)

                    val secondLabel: ComposableLambda = DrawerComposables.secondEntry
                    composer.startReplaceGroup(1948029768)
                    val secondChanged = composer.changed(handler)
                    var secondClick = composer.rememberedValue()
                    if (secondChanged || secondClick === empty) {
                        secondClick = DrawerItemClick(handler, 1)
                        composer.updateRememberedValue(secondClick)
                    }
                    val secondAction = secondClick as Function0<*>
                    composer.endReplaceGroup()
                    s1_2.d(secondLabel, secondAction, null, null, null, composer, 54)
                    // Only the second entry is followed by this call, which splits the six fixed
                    // entries into a group of two and a group of four.
                    E0_2.d(null, 0.0f, 0L, composer, 0, 7)

                    val thirdLabel: ComposableLambda = DrawerComposables.thirdEntry
                    composer.startReplaceGroup(1948056508)
                    val thirdChanged = composer.changed(handler)
                    var thirdClick = composer.rememberedValue()
                    if (thirdChanged || thirdClick === empty) {
                        thirdClick = DrawerItemClick(handler, 2)
                        composer.updateRememberedValue(thirdClick)
                    }
                    val thirdAction = thirdClick as Function0<*>
                    composer.endReplaceGroup()
                    s1_2.d(thirdLabel, thirdAction, null, null, null, composer, 54)

                    val fourthLabel: ComposableLambda = DrawerComposables.fourthEntry
                    composer.startReplaceGroup(1948082142)
                    val fourthChanged = composer.changed(handler)
                    var fourthClick = composer.rememberedValue()
                    if (fourthChanged || fourthClick === empty) {
                        fourthClick = DrawerItemClick(handler, 3)
                        composer.updateRememberedValue(fourthClick)
                    }
                    val fourthAction = fourthClick as Function0<*>
                    composer.endReplaceGroup()
                    s1_2.d(fourthLabel, fourthAction, null, null, null, composer, 54)

                    val fifthLabel: ComposableLambda = DrawerComposables.fifthEntry
                    composer.startReplaceGroup(1948108159)
                    val fifthChanged = composer.changed(handler)
                    var fifthClick = composer.rememberedValue()
                    if (fifthChanged || fifthClick === empty) {
                        fifthClick = DrawerItemClick(handler, 4)
                        composer.updateRememberedValue(fifthClick)
                    }
                    val fifthAction = fifthClick as Function0<*>
                    composer.endReplaceGroup()
                    s1_2.d(fifthLabel, fifthAction, null, null, null, composer, 54)

                    val sixthLabel: ComposableLambda = DrawerComposables.sixthEntry
                    composer.startReplaceGroup(1948134080)
                    val sixthChanged = composer.changed(handler)
                    var sixthClick = composer.rememberedValue()
                    if (sixthChanged || sixthClick === empty) {
                        sixthClick = DrawerItemClick(handler, 5)
                        composer.updateRememberedValue(sixthClick)
                    }
                    val sixthAction = sixthClick as Function0<*>
                    composer.endReplaceGroup()
                    s1_2.d(sixthLabel, sixthAction, null, null, null, composer, 54)

                    // This group is opened whether or not the condition below holds, so the slot
                    // layout stays consistent when the animated entry appears or disappears.
                    composer.startReplaceGroup(1948138877)
                    val uiState = this.model as RecordingUiState
                    // Cases: a HidingState that is not an ExemptState skips the block, while a
                    // HidingState that is also an ExemptState, or any other state, goes on to the
                    // drawer check.
                    if (uiState !is HidingState || uiState is ExemptState) {
                        E0_2.d(null, 0.0f, 0L, composer, 0, 7)
                        // The animated entry is only composed while the drawer is open
                        if ((this.extra as DrawerState).currentValue === DrawerValue.Open) {
                            // springStart seeds the Z.d_2.M call made with a SpringValueProducer.
                            // The float read from its value becomes the first argument of y.i_2.b,
                            // alongside y.e_2.k(200.0f, null, 5).
                            val springStart = 1.0f
                            val springValue: State<Float> = y.i_2.b(
                                (Z.d_2.M(composer, SpringValueProducer(2, null), springStart).value as Number).toFloat(),
                                y.e_2.k(200.0f, null, 5),
                                composer,
                                48
                            )
                            // The second state is built the same way, seeded with 0.0f and paired
                            // with y.e_2.l(2000, 0, C.a, 2).
                            val tweenStart = 0.0f
                            val tweenValue: State<Float> = y.i_2.b(
                                (Z.d_2.M(composer, TweenValueProducer(2, null), tweenStart).value as Number).toFloat(),
                                y.e_2.l(2000, 0, C.a, 2),
                                composer,
                                0
                            )
                            // The label receives both State objects rather than their current
                            // floats, so it reads them itself.
                            val animatedLabel: ComposableLambda = h0.f_2.c(
                                1681787147,
                                AnimatedDrawerItemLabel(springValue, 0, tweenValue),
                                composer
                            )
                            // This group sits inside group 1948138877 and exists only while the
                            // drawer is open, so its cached click is created again each time the
                            // drawer reopens.
                            composer.startReplaceGroup(1948206703)
                            val animatedChanged = composer.changed(handler)
                            var animatedClick = composer.rememberedValue()
                            if (animatedChanged || animatedClick === empty) {
                                // Index 6 follows the six fixed entries, which use 0 through 5.
                                animatedClick = DrawerItemClick(handler, 6)
                                composer.updateRememberedValue(animatedClick)
                            }
                            val animatedAction = animatedClick as Function0<*>
                            composer.endReplaceGroup()
                            s1_2.d(animatedLabel, animatedAction, null, null, null, composer, 54)
                        }
                    }
                    // endReplaceGroup() closes startReplaceGroup(1948138877) and endNode() pairs with startReusableNode() above; both run
                    // whether or not the animated entry was added.
                    composer.endReplaceGroup()
                    composer.endNode()
                }
                // Returned even when the body was skipped.
                return Unit
            }
            else -> {
                // Padding branch, which runs for any kind other than 0.
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                // Declared var because the change bits for innerPadding may be filled in below.
                var flags = (p3 as Number).toInt()
                // Fill in the change bits for innerPadding when the caller left them unset
                if ((flags and 0xe) == 0) {
                    // Either 4 or 2 is set depending on composer.changed(innerPadding), so these bits
                    // are never zero by the test below.
                    flags = flags or (if (composer.changed(innerPadding)) 4 else 2)
                }
                // Example: flags 0 becomes 2 when innerPadding is unchanged, and 2 and 0x5b = 2,
                // which is not 18, so the body runs. Flags 0x10 becomes 0x12, which is 18, so the
                // body is skipped if the composer is skipping.
                if ((flags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Keeps only the innerPadding bits and adds 0x240; for flags 0x12 this gives
                    // 0x2 or 0x240 = 0x242.
                    val contentFlags = (flags and 0xe) or 0x240
                    val controller = this.extra as MainScreenController
                    // Passes the padding, paging items, screen state, enabled flag and controller
                    // in this order, matching the fields set by the padding constructor.
                    android.support.v4.media.session.a_2.d(
                        innerPadding,
                        this.target as LazyPagingItems<*>,
                        this.model as MainScreenState,
                        enabled,
                        controller,
                        composer,
                        contentFlags
                    )
                }
                return Unit
            }
        }
    }
}
