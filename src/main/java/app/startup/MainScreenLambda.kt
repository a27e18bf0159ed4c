/*
 * Renders one of eleven composable bodies chosen by index. Indices 0 through 9 each have their own
 * branch, and any other value falls to the last branch. Each branch casts arg to the type it
 * needs, so the index and arg must be paired correctly when the lambda is built. Several branches
 * remember a click handler in a composer slot, rebuild it only when their input changes, and pass
 * it to an E0_2 call. Branches 4 and 5 emit nodes that must open and close in matching pairs.
 * Branch 6 builds its two icons once and caches them in fields outside this class.
 */
package app.startup

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Composer
import W.E0_2
import W.M_2
import W.T2_2
import W.w0_2
import W4.u0_2
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.actions.ActionTarget
import app.callrecord.CallRecord
import app.callrecord.list.RecordingDialog
import app.navigation.NavigateBackAction
import app.player.ActivePlayerState
import app.player.PlayerUiState
import app.recording3.RecordingActionHandler
import app.recording.RecordingActionHandlerLambda
import app.ui.SwitchedAction
import app.ui.avatar.ContactAvatar
import app.ui.buttons.ComposableSingletons
import app.ui.buttons.IconSingletons
import app.ui.common.CancelButtonLabel
import app.ui.compose.ComposeHelpersKt
import app.ui.navigation.OkButtonLabel
import app.ui.navigation.NavigationActionHandler
import app.ui.text.RecordTexts
import app.ui.theme.ScaffoldContent
import java.io.File
import java.util.Locale
import polis.app.callrecorder.R
import polis.app.callrecorder.ui.main.MainActivity
import W.q
import app.player.state

/**
 * The index is fixed at construction and picks the branch on every call. The arg is untyped, so a
 * mismatched pair, such as index 5 with something other than a CallRecord, throws
 * ClassCastException at the cast inside that branch.
 */
class MainScreenLambda(
    val index: Int,
    val arg: Any
) : Function2<Composer, Int, Unit> {

    /**
     * The mask i is ANDed with 11 (binary 1011) before comparing to 2. For example, i = 2 and i =
     * 6 both give 2 and may skip. With i = 3 the result is 3, so the body always runs. Every
     * branch returns Unit, whether it skips or not.
     */
    override fun invoke(composer: Composer, i: Int) {
        return when(index) {
            0 -> {
                // When the i and 11 bits equal 2 and composer.skipping holds, the whole body is skipped
                // and only composer.skipToGroupEnd() runs. Every index uses this same guard.
                if (i and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    P4.d_2.s(arrayOf<Any>())

                    // The arg must be the MainActivity. Both viewModel.uiState and
                    // viewModel.darkTheme are handed to g4.a_2.k together with the composer, and
                    // the holders it returns are used below.
                    val activity = arg as MainActivity
                    // Both holders are read through the composer.
                    val uiState = g4.a_2.k(activity.viewModel.uiState, composer)
                    val darkTheme = g4.a_2.k(activity.viewModel.darkTheme, composer)

                    // Z.d_2.e receives the composer, a MainLaunchedEffect built from the activity
                    // and the darkTheme holder with a null third argument, and Unit.
                    Z.d_2.e(
                        composer,
                        MainLaunchedEffect(activity, darkTheme, null),
                        Unit
                    )

                    // The theme comes from the current uiState value. The content is
                    // MainContentLambda at index 0, holding the same uiState and darkTheme
                    // holders, passed through h0.f_2.c with the fixed key -1233734045.
                    ScaffoldContent(
                        uiState.value.theme,
                        false,
                        h0.f_2.c(
                            -1233734045,
                            MainContentLambda(activity, uiState, darkTheme, 0),
                            composer
                        ),
                        composer,
                        384
                    )
                }
                Unit
            }

            1 -> {
                if (i and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (arg as h0.a_2).invoke(composer, 0)
                }
                Unit
            }

            2 -> {
                if (i and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading intValue during composition links this branch to the
                    // MutableIntState, so a new rating recomposes the text.
                    val rating = (arg as MutableIntState).intValue
                    // A rating of 1, 2 or 3 picks the feedback string. Any other value, including
                    // 0, 4 and 5, picks rate_me. For example, 2 gives feedback and 4 gives
                    // rate_me.
                    val text = if (rating in 1..3) {
                        // Each branch passes its own key to composer.T. The single
                        // composer.endReplaceGroup() below closes whichever branch ran.
                        composer.startReplaceGroup(-168921305)
                        u0_2.L(R.string.feedback, composer)
                    } else {
                        composer.startReplaceGroup(-168919860)
                        u0_2.L(R.string.rate_me, composer)
                    }
                    composer.endReplaceGroup()

                    // The chosen string is the only value that varies here. The other arguments to
                    // T2_2.b are constants, including a.a_2.c0(20).
                    T2_2.b(text, null, 0L, a.a_2.c0(20), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 131062)
                }
                Unit
            }

            3 -> {
                if (i and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This replace group brackets the changed check and the remembered slot read,
                    // so the slot read lines up with the same position on every recomposition.
                    composer.startReplaceGroup(146586420)
                    val navigateBack = arg as NavigateBackAction

                    // Remembers the click handler until the target changes
                    val changed = composer.changed(navigateBack)
                    var rememberedValue = composer.rememberedValue()
                    // A new handler is built when composer.changed(navigateBack) reports a change or the slot
                    // holds Composer.Empty. Otherwise the stored handler is reused, so onClick stays the
                    // same instance across calls.
                    if (changed || rememberedValue == Composer.Empty) {
                        // The handler is built with variant 1 of NavigationActionHandler over the
                        // current navigateBack.
                        val handler = NavigationActionHandler(navigateBack, 1)
                        composer.updateRememberedValue(handler)

                        rememberedValue = handler
                    }
                    // The cast to () -> Unit is unchecked. Whatever the slot holds is used as
                    // onClick, which is why the slot is only ever filled with the handler.
                    val onClick = rememberedValue as () -> Unit

                    composer.endReplaceGroup()

                    // onClick and OkButtonLabel.content are the inputs. The remaining arguments to
                    // E0_2.h are null, false or constant masks.
                    E0_2.h(onClick, null, false, null, null, null, OkButtonLabel.content, composer, 805306368, 510)
                }
                Unit
            }

            4 -> {
                if (i and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val boxMod = androidx.compose.foundation.layout.c_2.a

                    // The measure value, compoundKeyHash, the current CompositionLocal map and the
                    // materialized value are all read before the node opens, because they describe
                    // the node about to be emitted.
                    val measure = E.o_2.e(l0.b_2.e, false)
                    // compoundKeyHash identifies this position in the composition. It is compared
                    // with the stored value below to decide whether m6.f_2.s must run again.
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialize = l0.a_2.c(composer, boxMod)
                    val factory = K0.i_2.b

                    // This composer.startReusableNode() is paired with the composer.endNode() at the end of this
                    // branch. Emitting the button between them makes it a child of this node.
                    composer.startReusableNode()
                    // When composer.inserting holds, the node is created from factory. Otherwise
                    // composer.useNode() is called instead.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Z.d_2.T is called three times, pairing K0.i_2.e with measure, K0.i_2.d with
                    // locals and, after the keyHash step, K0.i_2.c with materialize. The order
                    // matches branch 5.
                    Z.d_2.T(composer, K0.i_2.e, measure)
                    Z.d_2.T(composer, K0.i_2.d, locals)
                    val setMaterialized = K0.i_2.f
                    // m6.f_2.s runs only when composer.inserting holds or the stored value differs from
                    // keyHash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        m6.f_2.s(keyHash, composer, keyHash, setMaterialized)
                    }
                    Z.d_2.T(composer, K0.i_2.c, materialize)

                    // The remember logic sits in its own replace group inside the node, between
                    // composer.startReusableNode() and composer.endNode().
                    composer.startReplaceGroup(-1756827812)
                    val navigateBack = arg as NavigateBackAction
                    val changed = composer.changed(navigateBack)
                    var rememberedValue = composer.rememberedValue()

                    // Same reuse rule as the handler above: it is rebuilt only on a change of navigateBack
                    // or a Composer.Empty slot.
                    if (changed || rememberedValue == Composer.Empty) {
                        // Variant 14 of SwitchedAction wraps navigateBack. Its click behaviour
                        // depends on that variant number.
                        val handler = SwitchedAction(14, navigateBack)
                        composer.updateRememberedValue(handler)

                        rememberedValue = handler
                    }
                    val onClick = rememberedValue as () -> Unit

                    composer.endReplaceGroup()

                    // E0_2.b is called before composer.endNode() below, so its output is emitted
                    // inside this node rather than after it.
                    E0_2.b(onClick, null, false, null, null, null, null, null, RecordingDialog.content, composer, 805306368, 510)

                    // This closes the node opened by composer.startReusableNode() above. Without
                    // it, later emissions would land inside this node and the node count would no
                    // longer balance.
                    composer.endNode()
                }
                Unit
            }

            5 -> {
                if (i and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifierBase = l0.m_2.a
                    val fillMax = androidx.compose.foundation.layout.c_2.a

                    val centerHorizontally = l0.b_2.n
                    val arrangementTop = E.j_2.c
                    // The outer node uses arrangementTop with centerHorizontally. Its materialized
                    // value is computed from the fillMax modifier, while the inner nodes use
                    // modifierBase.
                    val measure = E.s_2.a(arrangementTop, centerHorizontally, composer, 48)

                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialize = l0.a_2.c(composer, fillMax)
                    val factory = K0.i_2.b

                    // This opens the outer node, which the last composer.endNode() of this branch
                    // closes. It contains three composer.startReusableNode() calls and three composer.endNode()
                    // calls, and they must stay balanced.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Z.d_2.T(composer, K0.i_2.e, measure)
                    Z.d_2.T(composer, K0.i_2.d, locals)
                    val setMaterialized = K0.i_2.f
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        m6.f_2.s(keyHash, composer, keyHash, setMaterialized)
                    }
                    Z.d_2.T(composer, K0.i_2.c, materialize)

                    // E.c_2.a is the first thing emitted inside the outer node, using modifierBase
                    // passed through c_2.c with 15.0f.
                    E.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifierBase, 15.0f))

                    // The Android Context comes from LocalContext. It is needed only for the
                    // contact name lookup below.
                    val context =
                        composer.consume(LocalContext) as Context
                    // callRecord.number feeds the avatar, the name lookup and the number text.
                    // callRecord.path feeds the path text and the size computation.
                    val callRecord = arg as CallRecord

                    ContactAvatar.render(callRecord.number, null, 0L, null, null, composer, 0, 30)

                    // A second node is prepared with E.W_2.a. It is opened below inside the outer
                    // node, which is still open at this point.
                    val measure2 = E.W_2.a(E.j_2.a, l0.b_2.j, composer, 0)
                    val keyHash2 = composer.compoundKeyHash
                    val locals2 = composer.currentCompositionLocalMap
                    val materialize2 = l0.a_2.c(composer, modifierBase)
                    // Second node opened. It shares the factory and setMaterialized values with
                    // the outer node but has its own measure, locals and key hash.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Z.d_2.T(composer, K0.i_2.e, measure2)
                    Z.d_2.T(composer, K0.i_2.d, locals2)
                    if (composer.inserting || composer.rememberedValue() != keyHash2) {
                        m6.f_2.s(keyHash2, composer, keyHash2, setMaterialized)
                    }
                    Z.d_2.T(composer, K0.i_2.c, materialize2)

                    // The third node is nested in the second and holds the name and number texts,
                    // one under the other in emission order.
                    val measure3 = E.s_2.a(arrangementTop, l0.b_2.m, composer, 0)
                    val keyHash3 = composer.compoundKeyHash
                    val locals3 = composer.currentCompositionLocalMap
                    val materialize3 = l0.a_2.c(composer, modifierBase)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Z.d_2.T(composer, K0.i_2.e, measure3)
                    Z.d_2.T(composer, K0.i_2.d, locals3)
                    if (composer.inserting || composer.rememberedValue() != keyHash3) {
                        m6.f_2.s(keyHash3, composer, keyHash3, setMaterialized)
                    }
                    Z.d_2.T(composer, K0.i_2.c, materialize3)

                    val modifier = androidx.compose.foundation.layout.b_2.m(modifierBase, 0.0f, 10.0f, 0.0f, 0.0f, 13)
                    // The displayed name is looked up from the number using the Context. The plain
                    // number is still shown by numberText below.
                    val contactName = ComposeHelpersKt.getContactDisplayName(
                        context,
                        callRecord.number
                    )

                    val titleSize = RecordTexts.titleSize
                    val colorScheme = M_2.a

                    // The name text takes its colour from member q of the value that the composer
                    // consumes from M_2.a.
                    T2_2.b(
                        contactName, modifier, composer.consume(colorScheme).q, titleSize, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 3120, 131056
                    )

                    // The raw number is emitted last in the third node, after the name.
                    RecordTexts.numberText(callRecord.number, null, 0L, composer, 0, 6)

                    // The first composer.endNode() closes the third node and the second closes the
                    // second node. The path label, path and size that follow therefore sit
                    // directly in the outer node.
                    composer.endNode()
                    composer.endNode()

                    val pathLabel = u0_2.L(R.string.path, composer)
                    val labelSize = RecordTexts.labelSize
                    T2_2.b(
                        pathLabel, null, composer.consume(colorScheme).q, labelSize, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 3072, 131058
                    )

                    // The path is shown exactly as stored in the record. It is the same string
                    // used to open the File below.
                    T2_2.b(callRecord.path, null, 0L, a.a_2.c0(14), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 131062)

                    // File size with decimal unit prefixes
                    val fileSize = File(callRecord.path).length()
                    // Below 1000 bytes the raw count is shown, for example 999 gives "999 B".
                    // Larger sizes are divided by a power of 1000 rather than 1024.
                    val size = if (fileSize < 1000) {
                        "$fileSize B"
                    } else {
                        val value = fileSize.toDouble()
                        val base = 1000.0
                        // index is the floor of the base-1000 logarithm. For example, 1,500,000
                        // bytes gives about 2.06, so index is 2. 1000 bytes gives exactly 1.
                        val index = (Math.log(value) / Math.log(base)).toInt()
                        // index - 1 selects the prefix. index 1 gives k and index 2 gives M, so
                        // 1,500,000 bytes becomes "1.5 MB" and 1000 bytes becomes "1.0 kB".
                        val prefix = ("" + "kMGTPE"[index - 1])
                        // Locale.getDefault() sets the decimal separator, so some device locales
                        // show "1,5 MB" instead of "1.5 MB".
                        String.format(
                            Locale.getDefault(),
                            "%.1f %sB",
                            value / Math.pow(base, index.toDouble()),
                            prefix
                        )
                    }

                    T2_2.b(
                        size, null, composer.consume(colorScheme).q, labelSize, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 3072, 131058
                    )

                    // This last composer.endNode() closes the outer node opened at the start of
                    // this branch.
                    composer.endNode()
                }
                Unit
            }

            6 -> {
                if (i and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The arg must be a PlayerUiState. Only its state member is read here.
                    val state = arg as PlayerUiState
                    // Only an ActivePlayerState counts as playing. Any other state shows the play arrow.
                    val isPlaying = state.state is ActivePlayerState
                    val modifierBase = l0.m_2.a

                    // Pause icon while playing, play arrow otherwise
                    if (isPlaying) {
                        // The two branches use different group keys, so a switch between playing
                        // and not playing replaces the group contents instead of updating them in
                        // place.
                        composer.startReplaceGroup(531849688)
                        val modifier = androidx.compose.foundation.layout.c_2.i(modifierBase, 50.0f)

                        // C0.c_2.d caches the pause icon. It is built only while that field is
                        // null, and later calls reuse the stored value.
                        var icon = C0.c_2.d
                        if (icon == null) {
                            // The builder is named Filled.Pause and receives 24.0f for all four
                            // size values.
                            val builder = y0.e_2("Filled.Pause", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fill = s0.S(s0.u_2.b)
                            // The path draws two bars, each 4 wide and 14 tall. They span x 6 to
                            // 10 and x 14 to 18, both from y 5 to y 19.
                            val path = PathBuilder()
                            path.moveTo(6.0f, 19.0f)
                            path.horizontalLineToRelative(4.0f)
                            path.lineTo(10.0f, 5.0f)
                            path.lineTo(6.0f, 5.0f)
                            path.verticalLineToRelative(14.0f)
                            path.close()
                            path.moveTo(14.0f, 5.0f)
                            path.verticalLineToRelative(14.0f)
                            path.horizontalLineToRelative(4.0f)
                            path.lineTo(18.0f, 5.0f)
                            path.horizontalLineToRelative(-4.0f)
                            path.close()
                            y0.e_2.a(builder, path.nodes, fill)
                            // The built icon is stored back into C0.c_2.d. Without this
                            // assignment, the path would be rebuilt on every recomposition.
                            icon = builder.b()
                            C0.c_2.d = icon
                        }

                        // The pause string is the content description. The icon is drawn with the
                        // modifier from c_2.i at 50.0f.
                        w0_2.a(icon, u0_2.L(R.string.pause, composer), modifier, 0L, composer, 384, 8)

                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(532159316)
                        val modifier = androidx.compose.foundation.layout.c_2.i(modifierBase, 50.0f)

                        // ComposeHelpersKt.playArrow is the cache for this icon. The same null
                        // check means it is built only once.
                        var icon = ComposeHelpersKt.playArrow
                        if (icon == null) {
                            val builder2 = y0.e_2("Filled.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fill2 = s0.S(s0.u_2.b)
                            // The list is created with capacity 32 but receives only the four
                            // entries added below.
                            val pathData = ArrayList<Any>(32)
                            pathData.add(y0.n_2(8.0f, 5.0f))
                            pathData.add(y0.z_2(14.0f))
                            pathData.add(y0.u_2(11.0f, -7.0f))
                            pathData.add(y0.j_2.c)

                            y0.e_2.a(builder2, pathData, fill2)

                            icon = builder2.b()
                            // The built icon is stored so later calls skip the building step.
                            ComposeHelpersKt.playArrow = icon
                        }

                        // The play string is the content description here, with the same modifier
                        // and masks as the pause case.
                        w0_2.a(icon, u0_2.L(R.string.play, composer), modifier, 0L, composer, 384, 8)

                        composer.endReplaceGroup()
                    }
                }
                Unit
            }

            7 -> {
                if (i and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The arg must be a List. Its element count is shown as text, so an empty list
                    // shows "0".
                    T2_2.b(
                        (arg as List<*>).size.toString(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 131070
                    )
                }
                Unit
            }

            8 -> {
                if (i and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The replace group brackets the changed check and the slot read, the same
                    // pattern as in the other handler branches.
                    composer.startReplaceGroup(-807606107)
                    val recordingActions = arg as RecordingActionHandler

                    val changed = composer.changed(recordingActions)
                    var rememberedValue = composer.rememberedValue()
                    // The RecordingActionHandlerLambda is kept until recordingActions changes or the slot holds
                    // Composer.Empty.
                    if (changed || rememberedValue == Composer.Empty) {
                        // Variant 2 of RecordingActionHandlerLambda wraps recordingActions. It is
                        // stored in the slot so that later recompositions can reuse it.
                        val handler = RecordingActionHandlerLambda(recordingActions, 2)

                        composer.updateRememberedValue(handler)

                        rememberedValue = handler
                    }
                    val onClick = rememberedValue as () -> Unit
                    composer.endReplaceGroup()

                    // onClick is paired with ComposableSingletons.content. The final mask is
                    // 196608.
                    E0_2.e(onClick, null, false, null, ComposableSingletons.content, composer, 196608)
                }
                Unit
            }

            9 -> {
                if (i and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(307202971)
                    // The arg must be an ActionTarget. It is both the change key and the input to
                    // the handler.
                    val target = arg as ActionTarget

                    val changed = composer.changed(target)
                    var rememberedValue = composer.rememberedValue()

                    if (changed || rememberedValue == Composer.Empty) {
                        // SwitchedAction(20, target) is rebuilt only when target changes or the
                        // slot holds Composer.Empty.
                        val handler = SwitchedAction(20, target)
                        composer.updateRememberedValue(handler)

                        rememberedValue = handler
                    }
                    val onClick = rememberedValue as () -> Unit
                    composer.endReplaceGroup()

                    // This call has the same shape as branch 8 but uses IconSingletons.content.
                    E0_2.e(onClick, null, false, null, IconSingletons.content, composer, 196608)
                }
                Unit
            }

            else -> {
                // Every index outside 0 through 9 reaches this branch, including negative values.
                // It still requires arg to be a NavigateBackAction.
                if (i and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-679320709)
                    val navigateBack = arg as NavigateBackAction

                    val changed = composer.changed(navigateBack)
                    var rememberedValue = composer.rememberedValue()
                    // SwitchedAction(22, navigateBack) is reused across calls until navigateBack changes or the slot
                    // holds Composer.Empty.
                    if (changed || rememberedValue == Composer.Empty) {
                        val handler = SwitchedAction(22, navigateBack)
                        composer.updateRememberedValue(handler)

                        rememberedValue = handler
                    }
                    val onClick = rememberedValue as () -> Unit
                    composer.endReplaceGroup()

                    // This mirrors branch 3 but uses a SwitchedAction handler and
                    // CancelButtonLabel.content.
                    E0_2.h(onClick, null, false, null, null, null, CancelButtonLabel.content, composer, 805306368, 510)
                }
                Unit
            }
        }
    }
}
