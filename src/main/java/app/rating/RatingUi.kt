package app.rating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import F2.FeedbackTextField
import app.model.CallRecord
import app.recording.RecordingActionHandlerLambda
import app.recording3.RecordingActionHandler
import app.recording3.RecordingsViewModel
import app.startup.MainScreenLambda
import app.ui.SubmitTextButton
import app.ui.compose.runComposable
import kotlinx.coroutines.flow.update
import polis.app.callrecorder.R

/** What the in-app review flow reports back when it fails: [onError], then [close]. */
interface ErrorCallback {
    fun onError(e: Exception)
    fun close()
}

/**
 * Five stars, the first [rating] filled, under the "rate me" label; a star's click hands its
 * number (1 to 5) to [onRate] (SetRatingAction).
 */
@Composable
fun RatingStars(rating: Int, onRate: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.rate_me), fontSize = 18.sp)
        Row(horizontalArrangement = Arrangement.Center) {
            for (star in 1..5) {
                IconButton(onClick = SetRatingAction(onRate, star)) {
                    Icon(
                        Icons.Filled.Star,
                        contentDescription = star.toString(),
                        tint = if (star <= rating) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f),
                    )
                }
            }
        }
    }
}

/** [RatingStars] in its compiled shape (RatingBarContent#0, i4.f_2.i). */
fun LabeledRatingBar(rating: Int, onRate: (Int) -> Unit, composer: Composer, changed: Int) =
    runComposable(composer, changed) { RatingStars(rating, onRate) }

/** The rating dialog's state: the stars given (0 = none yet) and the written feedback. */
class ScreenModel(
    val rating: MutableIntState,
    val message: MutableState<String>,
)

/**
 * The rating dialog's body: the stars while none or four or five are given, the feedback field
 * for one to three stars.
 */
@Composable
fun RatingDialogContent(model: ScreenModel) {
    val rating = model.rating.intValue
    if (rating in 1..3) {
        FeedbackTextField(model.message.value) { model.message.value = it }
    } else {
        RatingStars(rating, RatingValueSetter(model.rating, 0))
    }
}

/** [RatingDialogContent] in its compiled shape (RatingBarContent's other kind). */
fun ScreenContent(model: ScreenModel, composer: Composer, changed: Int) =
    runComposable(composer, changed) { RatingDialogContent(model) }

/** The rating dialog's submit label. */
object RatingComposables {
    val submitButtonContent: (RowScope, Composer, Int) -> Unit = SubmitButtonContent
}

/** The send button's label (RatingScreenContent#3). */
object SendComposables {
    val sendButtonContent: (RowScope, Composer, Int) -> Unit = SubmitTextButton
}

/**
 * The send button's click (RatingScreenContent#3, kind 3): hands the typed [text] to [handler]
 * (a one-argument handler), empties the field and runs [finish]. [owner] is kept for the other
 * kinds R8 merged here.
 */
class SendTextAction(
    private val owner: Any?,
    private val handler: Any?,
    private val finish: () -> Unit,
    private val text: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            else -> {
                (handler as? Function1<Any?, Any?>)?.invoke(text.value)
                text.value = ""
                finish()
            }
        }
    }
}

/** The search field's label and leading icon. */
object SearchFieldSlots {
    /** "Search". */
    val label: (Composer, Int) -> Unit = { composer, changed -> runComposable(composer, changed) { Text(stringResource(R.string.search)) } }

    /** The search icon. */
    val placeholder: (Composer, Int) -> Unit = { composer, changed ->
        runComposable(composer, changed) { Icon(Icons.Filled.Search, contentDescription = null) }
    }
}

/**
 * The search field's clear button (kind 3): empties [query] and the view model's search; with
 * nothing typed it turns the search off.
 */
class RecordingContentLambda(
    private val query: MutableState<String>,
    private val kind: Int,
    private val viewModel: RecordingsViewModel,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer, changed) {
        IconButton(onClick = {
            val wasEmpty = query.value.isEmpty()
            query.value = ""
            viewModel.stateSource.update { it.copy(searchQuery = "", enableSearch = it.enableSearch && !wasEmpty) }
        }) {
            Icon(Icons.Filled.Clear, contentDescription = null)
        }
    }
}

/** Initial values for rememberSaveable; kind 29 is an unchecked radio flag. */
class StateInitializer(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        else -> mutableStateOf(false)
    }
}

/** A radio option's click (kinds 0 row, 1 radio): hands the entry's key to [onSelect], then runs [onDismiss]. */
class OptionClickAction(
    private val onDismiss: () -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val entry: Map.Entry<*, *>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onSelect(entry.key)
        onDismiss()
    }
}

/** Option rows' text size. */
object OptionDefaults {
    val fontSize: TextUnit = 18.sp
}

/**
 * The recordings screen's search bar: a back arrow that turns the search off, and the search
 * field (RatingScreenContent kind 4), focused when it opens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecordingsSearchBar(viewModel: RecordingsViewModel) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val query = remember { mutableStateOf(viewModel.stateSource.value.searchQuery) }
    TopAppBar(
        navigationIcon = {
            IconButton(onClick = { viewModel.stateSource.update { it.copy(searchQuery = "", enableSearch = false) } }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.close))
            }
        },
        title = {
            TextField(
                value = query.value,
                onValueChange = { text ->
                    query.value = text
                    viewModel.stateSource.update { it.copy(searchQuery = text) }
                },
                modifier = Modifier.fillMaxWidth().padding(end = 15.dp).focusRequester(focusRequester),
                label = { Text(stringResource(R.string.search)) },
                trailingIcon = { RecordingContentLambda(query, 3, viewModel).invoke(androidx.compose.runtime.currentComposer, 0) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
                singleLine = true,
            )
        },
    )
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
}

/** [RecordingsSearchBar] in its compiled shape (RatingScreenContent#1). */
fun TopSearchBar(viewModel: RecordingsViewModel, composer: Composer, changed: Int) =
    runComposable(composer, changed) { RecordingsSearchBar(viewModel) }

/** The records of the list on screen, as the selection bar reads them (`holder.value.list`). */
class StorageHolder(val value: Records)

/** A list of records. */
class Records(val list: List<CallRecord>)

/**
 * The recordings screen's bar while records are selected: close (clears the selection), the count,
 * and select-all (selects every record of [records]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectionBar(
    records: List<CallRecord>,
    selected: List<Any>,
    viewModel: RecordingsViewModel,
    handler: RecordingActionHandler? = null,
) {
    TopAppBar(
        navigationIcon = {
            IconButton(onClick = { viewModel.stateSource.update { it.copy(actionMode = emptyList()) } }) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))
            }
        },
        title = { Text(selected.size.toString()) },
        actions = {
            IconButton(onClick = { viewModel.stateSource.update { it.copy(actionMode = records) } }) {
                Icon(Icons.Filled.CheckCircle, contentDescription = null)
            }
            // The selection's actions (RecordingActionHandlerLambda 1 mark, 2 delete, 3 share).
            if (handler != null) {
                IconButton(onClick = RecordingActionHandlerLambda(handler, 1)) {
                    Icon(Icons.Filled.Lock, contentDescription = stringResource(R.string.mark))
                }
                MainScreenLambda(8, handler)(currentComposer, 0)
                IconButton(onClick = RecordingActionHandlerLambda(handler, 3)) {
                    Icon(Icons.Filled.Share, contentDescription = stringResource(R.string.share))
                }
            }
        },
    )
}

/** [SelectionBar] in its compiled shape (RatingScreenContent#1). */
fun SelectionTopBar(records: List<CallRecord>, selected: List<Any>, viewModel: RecordingsViewModel, composer: Composer, changed: Int) =
    runComposable(composer, changed) { SelectionBar(records, selected, viewModel) }
