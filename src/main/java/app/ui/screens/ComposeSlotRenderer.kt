/*
 * Serves as a composable slot lambda whose variant, fixed at construction, selects what it draws;
 * primary and secondary are cast to the types each branch needs. Variants 0–4 treat the scope as
 * PaddingValues and fill the padding change bits when the caller left them unset. They skip when
 * the flags show nothing changed and otherwise hand only the padding bits to a screen-content
 * function. Variant 5 emits a row holding a countdown indicator box, a deleted-count text and a
 * button, remembering its lambdas inside replace groups. Any higher variant shows a subscription
 * label picked from a premium flag and the UI state. Each startReusableNode() and
 * startReplaceGroup() on a path is matched by an end call, so the composer's groups stay balanced.
 */
package app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import E.W_2
import E.j_2
import W.E0_2
import W.L1_2
import W.T2_2
import W4.u0_2
import app.content.ContentState
import app.navigation.NavActionHandler
import app.navigation.NavigateBackAction
import app.navigation.PassCodeActionHandler
import app.passcode.PassCodeScreen
import app.passcode.entry.PassCodeEntryScreen
import app.passcode.PassCodeUiState
import app.recording.CountdownProducer
import app.recording.RecordingAction
import app.recording3.RecordingActionHandler
import app.recording.RecordingActionLambda
import app.recording.RecordingComposables
import app.recording3.RecordingsUiState
import app.settings.CallRecordingSettings
import app.recording3.ProgressCountdown
import app.state.RecordingSettingsUi
import app.state.RecordingUiState
import app.theme.ComposeTheme
import app.ui.compose.IconCache
import app.ui.content.ScreenContent
import app.ui.feedback.FeedbackDialog
import app.ui.lambda.StateReaderLambda
import app.ui.navigation.NavigationActionHandler
import app.ui.text.TextComponents
import app.ui.theme.ComposeNodeFactory
import app.uistate.UiState
import app.util.ComposeOutlines
import l0.m_2
import polis.app.callrecorder.R

/**
 * primary and secondary are untyped, and each branch of invoke casts them. The pair supplied must
 * therefore match the variant, or that branch throws ClassCastException.
 */
class ComposeSlotRenderer(
    val primary: Any?,
    val variant: Int,
    val secondary: Any?,
) : Function3<Any?, Composer, Int, Unit> {
    override operator fun invoke(scope: Any?, composer: Composer, flags: Int) {
        // Copied into a var because the padding bits may be OR-ed in before the skip test reads
        // it.
        var changed = flags
        when (variant) {
            0 -> {
                val paddingValues = scope as PaddingValues
                // Bits under mask 0xe are filled only when the caller left them unset, with 4 or 2
                // depending on composer.changed(paddingValues).
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                // 18 is bit 16 plus padding bit 2, with bits 1, 8 and 64 clear. Example: flags 16
                // with unchanged padding give 18, so the branch skips while composer.skipping.
                // With changed padding they give 20, and 20 and 0x5b is 16, so it renders.
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the padding bits under 0xe are forwarded; the caller's higher bits are
                    // dropped.
                    val paddingFlags = changed and 0xe
                    val handler = secondary as NavigationActionHandler
                    ComposeNodeFactory.themeScreenContent(paddingValues, primary as ComposeTheme, handler, composer, paddingFlags)
                }
            }

            1 -> {
                val paddingValues = scope as PaddingValues
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // primary must be a PassCodeUiState, and the length of its code alone decides
                    // which branch below runs.
                    val passCodeUiState = primary as PassCodeUiState
                    val length = passCodeUiState.code.length
                    val actionHandler = secondary as PassCodeActionHandler
                    // An empty code selects emptyContent, and any other length selects the entry
                    // screen; each branch opens its own key with startReplaceGroup() and must close
                    // it with endReplaceGroup().
                    if (length == 0) {
                        // The two branches use different group keys, so switching between an empty
                        // and a non-empty code replaces one group with the other rather than
                        // reusing it.
                        composer.startReplaceGroup(-1069505462)
                        PassCodeScreen.emptyContent(paddingValues, passCodeUiState, actionHandler, composer, changed and 0xe)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1205163319)
                        PassCodeEntryScreen.content(paddingValues, passCodeUiState, actionHandler, composer, changed and 0xe)
                        composer.endReplaceGroup()
                    }
                }
            }

            2 -> {
                val paddingValues = scope as PaddingValues
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val paddingFlags = changed and 0xe
                    val navActionHandler = secondary as NavActionHandler
                    FeedbackDialog.recordingSettingsContent(
                        paddingValues,
                        primary as CallRecordingSettings,
                        navActionHandler,
                        composer,
                        paddingFlags,
                    )
                }
            }

            3 -> {
                val paddingValues = scope as PaddingValues
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val paddingFlags = changed and 0xe
                    val handler = secondary as NavigationActionHandler
                    IconCache.uiStateContent(paddingValues, primary as UiState, handler, composer, paddingFlags)
                }
            }

            4 -> {
                val paddingValues = scope as PaddingValues
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike variants 0–3, this call sets bit 0x40 on the forwarded flags and
                    // builds FeedbackDialog.defaultOptions() on every run that is not skipped.
                    // Example: padding bits 4 are forwarded as 0x44.
                    ScreenContent.render(
                        paddingValues,
                        FeedbackDialog.defaultOptions(),
                        primary as ContentState,
                        secondary as NavigateBackAction,
                        composer,
                        (changed and 0xe) or 0x40,
                    )
                }
            }

            // Example: flags 16 give 16 under mask 0x51 and skip while composer.skipping. Flags 48
            // also give 16, but flags 17 give 17 and always render.
            5 -> {
                // Variants 5 and above never read scope or add padding bits; they skip only when
                // changed and 0x51 equals 16 and composer.skipping is true.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = m_2.a
                    val fillModifier = androidx.compose.foundation.layout.c_2.a
                    val centerVertically: Alignment.Vertical = l0.b_2.k
                    // The row is emitted as policy, then startReusableNode(), then create-or-reuse, then measure
                    // policy, locals, key hash and modifier; the inner box repeats this order.
                    val rowPolicy: MeasurePolicy = W_2.a(j_2.f, centerVertically, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val rowModifier: Modifier = l0.a_2.c(composer, fillModifier)
                    val nodeFactory: K0.n_2 = K0.i_2.b
                    // On the inserting path a new node is built from nodeFactory; otherwise the
                    // node already at this position is reused. Either way, the setter calls below
                    // run afterwards.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy: K0.h = K0.i_2.e
                    Z.d_2.T(composer, setMeasurePolicy, rowPolicy)
                    val setLocals: K0.h = K0.i_2.d
                    Z.d_2.T(composer, setLocals, rowLocals)
                    val setKeyHash: K0.h = K0.i_2.f
                    // The key hash is written only on the composer.inserting path or when the stored value
                    // differs from rowKeyHash.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier: K0.h = K0.i_2.c
                    Z.d_2.T(composer, setModifier, rowModifier)
                    val initialProgress: Float = 100.0f
                    // progressState comes from a CountdownProducer(2, null) with 100f passed as
                    // its initial value. It is read directly here and also wrapped in a remembered
                    // reader lambda further down.
                    val progressState: MutableState<Float> = Z.d_2.M(composer, CountdownProducer(2, null), initialProgress)
                    // Read through Number so the stored value converts to Float.
                    val progress = (progressState.value as Number).toFloat()
                    val actionHandler = primary as RecordingActionHandler
                    // The countdown has run out
                    if (progress == 0.0f) {
                        // The comparison is exact, so only a value of 0f sends COUNTDOWN_FINISHED.
                        // The check repeats on every composition of this branch that reads 0f.
                        actionHandler.invoke(RecordingAction.COUNTDOWN_FINISHED)
                    }
                    val boxPolicy: MeasurePolicy = E.o_2.e(l0.b_2.e, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val boxModifier: Modifier = l0.a_2.c(composer, modifier)
                    // The box reuses the row's nodeFactory and setters and follows the same
                    // create-or-reuse, then setter order.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Z.d_2.T(composer, setMeasurePolicy, boxPolicy)
                    Z.d_2.T(composer, setLocals, boxLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    Z.d_2.T(composer, setModifier, boxModifier)
                    // The indicator is sized with 60f. The same padding value of 10f is passed
                    // twice more when building buttonModifier.
                    val sizedModifier: Modifier = androidx.compose.foundation.layout.c_2.i(modifier, 60f)
                    val padding = 10f
                    val indicatorModifier: Modifier = androidx.compose.foundation.layout.b_2.i(sizedModifier, padding)
                    // The fixed group key gives the remembered reader a stable slot position, so
                    // rememberedValue() reads back the instance stored on the previous
                    // composition.
                    composer.startReplaceGroup(-774042912)
                    val stateChanged = composer.changed(progressState)
                    var progressLambda = composer.rememberedValue()
                    val empty: Any = Composer.Empty
                    // The reader lambda is rebuilt only when composer.changed(progressState) is true or
                    // the slot still holds Composer.Empty; otherwise the stored instance is reused.
                    if (stateChanged || progressLambda === empty) {
                        progressLambda = StateReaderLambda(3, progressState)
                        composer.updateRememberedValue(progressLambda)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val progressProvider = progressLambda as Function0<Float>
                    // Closed before L1_2.a, so that call sits outside this group.
                    composer.endReplaceGroup()
                    L1_2.a(progressProvider, indicatorModifier, 0L, 0.0f, 0L, 0, 0.0f, composer, 48)
                    // Shows progress divided by 10 with integer truncation. For example, 100f
                    // gives "10", 57.9f becomes 57 and gives "5", and any value below 10f gives
                    // "0".
                    T2_2.b(
                        ((progressState.value as Number).toFloat().toInt() / 10).toString(),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070,
                    )
                    // Closes the box opened at the second startReusableNode() call; the row is closed by the
                    // endNode() further down.
                    composer.endNode()
                    // secondary must be a RecordingsUiState. The text is its deleted count, a
                    // space, then the localized deleted string, so three entries give 3 followed
                    // by that string.
                    TextComponents.bodyText(
                        "${(secondary as RecordingsUiState).deleted.size} ${u0_2.L(R.string.deleted, composer)}",
                        null, 0L, composer, 0, 6,
                    )
                    val buttonModifier: Modifier =
                        androidx.compose.foundation.layout.b_2.m(modifier, padding, 0.0f, padding, 0.0f, 10)
                    // Follows the progress reader's pattern: the click lambda is rebuilt only when
                    // composer.changed(actionHandler) is true or the slot holds Composer.Empty.
                    // The button therefore keeps one instance across recompositions that use the
                    // same handler.
                    composer.startReplaceGroup(686589497)
                    val handlerChanged = composer.changed(actionHandler)
                    var clickLambda = composer.rememberedValue()
                    if (handlerChanged || clickLambda === empty) {
                        clickLambda = RecordingActionLambda(actionHandler, 0)
                        composer.updateRememberedValue(clickLambda)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = clickLambda as Function0<Unit>
                    composer.endReplaceGroup()
                    E0_2.h(
                        onClick, buttonModifier, false, null, null, null,
                        RecordingComposables.buttonContent, composer, 805306416, 508,
                    )
                    // Closes the row, so each startReusableNode() in this variant has its endNode().
                    composer.endNode()
                }
            }

            else -> {
                // Uses the same 0x51 skip rule as variant 5, and scope is not read here either.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // secondary must be a MutableState holding a Boolean; any other value makes
                    // the cast throw.
                    val isPremium = (secondary as MutableState<*>).value as Boolean
                    val recordingUiState = primary as RecordingUiState
                    // Premium with RecordingSettingsUi shows manage_subscription, and premium with
                    // any other state shows subscribe. Non-premium with ProgressCountdown shows
                    // manage_subscription, and every remaining case shows subscribe.
                    if (isPremium) {
                        // The premium path nests an inner replace group inside this one, so both
                        // endReplaceGroup() calls are needed for balance.
                        composer.startReplaceGroup(-1524370174)
                        if (recordingUiState is RecordingSettingsUi) {
                            composer.startReplaceGroup(-1524289264)
                            // a.a_2.c0(20) and the flag 3072 are the same in all four label calls;
                            // only the string resource differs.
                            T2_2.b(
                                u0_2.L(R.string.manage_subscription, composer), null, 0L, a.a_2.c0(20), null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 3072, 131062,
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-603355944)
                            T2_2.b(
                                u0_2.L(R.string.subscribe, composer), null, 0L, a.a_2.c0(20), null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 3072, 131062,
                            )
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    } else if (recordingUiState is ProgressCountdown) {
                        composer.startReplaceGroup(-1524013736)
                        T2_2.b(
                            u0_2.L(R.string.manage_subscription, composer), null, 0L, a.a_2.c0(20), null, 0L, null, 0L,
                            0, false, 0, 0, null, composer, 3072, 131062,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-603347304)
                        T2_2.b(
                            u0_2.L(R.string.subscribe, composer), null, 0L, a.a_2.c0(20), null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 3072, 131062,
                        )
                        composer.endReplaceGroup()
                    }
                }
            }
        }
    }
}
