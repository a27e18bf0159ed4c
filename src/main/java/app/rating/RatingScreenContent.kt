/*
 * One composable body class serves six layouts chosen by kind. Its four untyped fields change
 * meaning from kind to kind, and each branch casts them back before use. Kind 0 shows a submit
 * button for low ratings, and kind 1 chooses between a search bar, a navigation bar and a
 * selection bar. Kind 2 wraps player content in a card, kind 3 draws a send button and kind 4 a
 * search text field. Any other kind lists options as radio rows. Every branch skips its work when
 * Compose reports the inputs unchanged and the composer is skipping.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.rating

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import E.BoxScopeJoin as BoxScopeInstance
import E.s_2.a as columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import E.W_2.a as rowMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import W.E0_2.b as Button
import W.O1_2.a as RadioButton
import W.Text
import W.E0_2.h as TextButton
import W.TextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import h0.rememberComposableLambda
import Z.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.recording.ui.CallRecordingSettings
import polis.app.callrecorder.ui.main.MainActivity
import app.recording3.RecordingActionHandler
import app.ui.navigation.NavigationActionHandler
import app.recording3.RecordingsViewModel
import app.recording3.RecordingsUiState
import app.storage.FunctionAdapter
import app.ui.SwitchedAction
import app.ui.screens2.ActionCallbacks
import app.player.PlayerUiState
import app.navigation.InfoContentLambda

/**
 * Each field's role depends on kind, and a wrong pairing fails only at the cast inside invoke. The
 * secondary constructors fix the order for kinds 3 and 4, while other kinds must pass fields in
 * the order their branch casts them.
 */
class RatingScreenContent(
    private val data: Any?,
    private val holder: Any?,
    private val callback: Any?,
    private val feedbackMessage: Any?,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * For kind 3 the arguments are reordered: the action handler goes to data, the navigation
     * handler to holder, onDone to callback, and the feedback text stays in feedbackMessage.
     */
    constructor(
        feedbackMessage: MutableState<String>,
        actionHandler: RecordingActionHandler,
        navigationHandler: NavigationActionHandler,
        onDone: () -> Unit,
    ) : this(actionHandler, navigationHandler, onDone, feedbackMessage, 3)

    /**
     * For kind 4, data holds the focus requester, holder the view model, callback the focus
     * manager and feedbackMessage the query text.
     */
    constructor(
        focusRequester: FocusRequester,
        query: MutableState<String>,
        viewModel: RecordingsViewModel,
        focusManager: FocusManager,
    ) : this(focusRequester, viewModel, focusManager, query, 4)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Masking with 0xb keeps the force bit and the input bits. The branch skips only
                // when the result is exactly 2. For example, changed = 2 skips, while changed = 3
                // has the force bit set and recomposes.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rating = (data as MutableIntState).intValue
                    // Only ratings 1, 2 and 3 show the submit button. A rating of 0, 4 or 5 emits
                    // nothing, so the box itself is left out of the tree.
                    if (rating in 1 until 4) {
                        val ctx = composer.consume(LocalContext)
                        // The result may be null when no MainActivity is found. It is passed on to
                        // SubmitFeedbackAction as it is.
                        val activity = findMainActivity(ctx)
                        // Box filling the width, holding the submit button
                        val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val currentCompositeKeyHash = composer.compoundKeyHash
                        val currentCompositionLocalMap = composer.currentCompositionLocalMap
                        val modifier = materializeModifier(composer, Modifier.fillMaxWidth())
                        val constructor = ComposeUiNode.Constructor
                        // On first composition a new layout node is created. Later compositions
                        // reuse the node already in the slot table, so startReusableNode must be
                        // paired with the endNode below.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(
                            currentCompositionLocalMap,
                            ComposeUiNode.SetResolvedCompositionLocals,
                        )
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The key hash is written to the node only when inserting or when it
                        // differs from the remembered one, which avoids a redundant update on
                        // every recomposition.
                        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                            composer.updateRememberedValue(currentCompositeKeyHash)
                            composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                        // The alignment modifier comes from the box scope, so the button is
                        // centred inside the full-width box.
                        val buttonModifier = BoxScopeInstance.align(Modifier, Alignment.Center)
                        val submitDone = callback as () -> Unit
                        val settings = holder as CallRecordingSettings
                        val ratingState = data as MutableIntState
                        val message = feedbackMessage as MutableState<String>
                        // SubmitFeedbackAction holds the state objects rather than their values,
                        // so a click submits the rating and message current at click time, not at
                        // composition time.
                        TextButton(
                            SubmitFeedbackAction(activity, settings, submitDone, ratingState, message),
                            buttonModifier,
                            false,
                            null,
                            null,
                            null,
                            RatingComposables.submitButtonContent,
                            composer,
                            805306368,
                            508,
                        )
                        // Closes the box node opened by startReusableNode; the button emitted
                        // above becomes its only child.
                        composer.endNode()
                    }
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val uiState = data as RecordingsUiState
                    // An empty action mode shows the top bar; any selection replaces it with the
                    // selection bar.
                    val empty = uiState.actionMode.isEmpty()
                    val viewModel = holder as RecordingsViewModel
                    if (empty) {
                        // Each branch has its own group key, so Compose treats a switch between
                        // the bars as replacing content rather than reusing slots from the other
                        // branch.
                        composer.startReplaceableGroup(1879576042)
                        if (uiState.enableSearch) {
                            composer.startReplaceableGroup(1879609181)
                            TopSearchBar(viewModel, composer, 0)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(1879704506)
                            app.ui.navigation.NavigationBar(
                                callback as NavigationActionHandler,
                                viewModel,
                                composer,
                                0,
                            )
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    } else {
                        // Any non-empty action mode takes this branch, regardless of enableSearch.
                        composer.startReplaceableGroup(1879876122)
                        // In this kind, feedbackMessage holds a StorageHolder whose list feeds the
                        // selection bar.
                        SelectionTopBar(
                            (feedbackMessage as StorageHolder).value.list,
                            uiState.actionMode,
                            viewModel,
                            composer,
                            72,
                        )
                        composer.endReplaceableGroup()
                    }
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The four fields are handed unchanged to InfoContentLambda with kind 2, which
                    // draws the card body.
                    val onSeek = holder as FunctionAdapter
                    val onPause = callback as SwitchedAction
                    val onPlay = feedbackMessage as ActionCallbacks
                    val playerState = data as PlayerUiState
                    // The content lambda is remembered under a fixed key, so the card gets the
                    // same instance across recompositions.
                    app.ui.CardWithContent(
                        null,
                        null,
                        null,
                        null,
                        rememberComposableLambda(
                            -1452409652,
                            true,
                            InfoContentLambda(
                                playerState,
                                onSeek,
                                onPause,
                                onPlay,
                                2,
                            ),
                            composer,
                        ),
                        composer,
                        196608,
                        31,
                    )
                }
            }
            3 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(2139487781)
                    val feedback = feedbackMessage as MutableState<String>
                    // The change checks for all four inputs are ORed together, so a new value in
                    // any one of them invalidates the remembered click action.
                    var invalid = composer.changed(feedback)
                    val recordingActions = data as RecordingActionHandler
                    invalid = invalid or composer.changed(recordingActions)
                    val navigationActions = holder as NavigationActionHandler
                    invalid = invalid or composer.changed(navigationActions)
                    val finish = callback as () -> Unit
                    invalid = invalid or composer.changed(finish)
                    var clickAction = composer.rememberedValue()
                    // The click action is rebuilt on first composition, when the slot is still
                    // Composer.Empty, and whenever an input changed. Otherwise the same instance
                    // is kept, so Button sees a stable onClick.
                    if (invalid || clickAction == Composer.Empty) {
                        clickAction = SendTextAction(recordingActions, navigationActions, finish, feedback, 3)
                        composer.updateRememberedValue(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composer.endReplaceableGroup()
                    // Reading feedback.value here ties this branch to the text state. The button
                    // is enabled only for non-blank text, so "" and "   " both disable it, while "
                    // a" enables it.
                    Button(
                        onClick,
                        null,
                        !feedback.value.isBlank(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        SendComposables.sendButtonContent,
                        composer,
                        805306368,
                        506,
                    )
                }
            }
            4 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The focus requester is attached to the field so that other code holding the
                    // same requester can move focus into it.
                    val modifier = Modifier
                        .fillMaxSize()
                        .padding(end = 15.dp)
                        .focusRequester(data as FocusRequester)
                    val query = feedbackMessage as MutableState<String>
                    val value = query.value
                    val shape = RoundedCornerShape(10)
                    val focusManager = callback as FocusManager
                    // The keyboard's search action calls this adapter, passing the
                    // KeyboardActionScope as its argument.
                    val onSearch = FunctionAdapter(6, focusManager)
                    val keyboardActions = KeyboardActions(onSearch = { onSearch(this) })
                    // The Search IME action makes the keyboard show a search key, which triggers
                    // onSearch rather than inserting a newline.
                    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
                    composer.startReplaceableGroup(-710203031)
                    var invalid = composer.changed(query)
                    val viewModel = holder as RecordingsViewModel
                    invalid = invalid or composer.changed(viewModel)
                    // The value-change handler is remembered and rebuilt only when the query state
                    // or the view model changes, or on first composition.
                    var valueChange = composer.rememberedValue()
                    if (invalid || valueChange == Composer.Empty) {
                        valueChange = NavigationActionHandler(viewModel, 12, query)
                        composer.updateRememberedValue(valueChange)
                    }
                    val onValueChange = valueChange as (String) -> Unit
                    composer.endReplaceableGroup()
                    // The field reads its text from the query state, so each edit that updates the
                    // state recomposes the field. The lambda under the fixed key is built from the
                    // same query and view model.
                    TextField(
                        value,
                        onValueChange,
                        modifier,
                        false,
                        null,
                        SearchFieldSlots.label,
                        SearchFieldSlots.placeholder,
                        rememberComposableLambda(
                            -1047648870,
                            true,
                            RecordingContentLambda(query, 3, viewModel),
                            composer,
                        ),
                        null,
                        keyboardOptions,
                        keyboardActions,
                        true,
                        0,
                        0,
                        shape,
                        null,
                        composer,
                        907542528,
                        12582912,
                        6061240,
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column holding one radio row per option
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier = materializeModifier(composer, Modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(
                        currentCompositionLocalMap,
                        ComposeUiNode.SetResolvedCompositionLocals,
                    )
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        composer.updateRememberedValue(currentCompositeKeyHash)
                        composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    composer.startReplaceableGroup(-1600775173)
                    // The rows follow the map's iteration order. Keys must be CharSequence and
                    // values String, or the casts below throw.
                    val map = data as Map<*, *>
                    for (entry in map.entries) {
                        // Each entry gets its own saved Boolean state, keyed by its position in
                        // the loop. Reordering the map therefore moves selection flags between
                        // rows.
                        val selected = rememberSaveable(
                            arrayOf<Any>(),
                            null,
                            StateInitializer(29),
                            composer,
                            3080,
                            6,
                        ) as MutableState<Boolean>
                        val optionKey = entry.key as CharSequence
                        val current = holder as String
                        // The row whose key equals the holder string is switched on here. This
                        // step never sets a row back to false.
                        if (current.contentEquals(optionKey)) {
                            selected.value = true
                        }
                        val onDismiss = callback as () -> Unit
                        val onSelect = feedbackMessage as (Any?) -> Unit
                        val rowModifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = OptionClickAction(onDismiss, onSelect, entry, 0))
                        // Row children are laid out from the start edge and centred vertically, so
                        // the radio button and label line up.
                        val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocalMap = composer.currentCompositionLocalMap
                        val rowMaterialized = materializeModifier(composer, rowModifier)
                        val rowConstructor = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val rowSetKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The same remembered-hash check as for the column is repeated per row,
                        // because each row is its own layout node.
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            composer.updateRememberedValue(rowKeyHash)
                            composer.apply(rowKeyHash, rowSetKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
                        RadioButton(
                            selected.value,
                            OptionClickAction(onDismiss, onSelect, entry, 1),
                            null,
                            false,
                            null,
                            composer,
                            0,
                        )
                        // The entry value is the visible label, drawn at the shared option font
                        // size.
                        Text(
                            entry.value as String,
                            null,
                            0L,
                            OptionDefaults.fontSize,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            3072,
                            131062,
                        )
                        // Closes this entry's row node. The column's node stays open until after
                        // the loop.
                        composer.endNode()
                    }
                    // The replaceable group around the loop must end before the column node
                    // closes, mirroring the order in which they were opened.
                    composer.endReplaceableGroup()
                    composer.endNode()
                }
            }
        }
    }

    /**
     * Walks the ContextWrapper chain from the given context until it reaches a MainActivity. For
     * example, a ContextThemeWrapper around the activity unwraps once and returns it. A context
     * that is not a wrapper, or a null base context, ends the walk with null.
     */
    private fun findMainActivity(start: Context): MainActivity? {
        var ctx = start
        while (true) {
            if (ctx is MainActivity) return ctx
            ctx = (ctx as? ContextWrapper)?.baseContext ?: return null
        }
    }
}
