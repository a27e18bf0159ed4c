package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.NavigateBackAction
import app.ui.compose.runComposable
import polis.app.callrecorder.R

/**
 * A dialog with one radio row per entry of [options] (stored value → label), the row whose key
 * equals [selected] checked. Choosing a row hands its key to [onSelect] and then runs [onDismiss];
 * Cancel only runs [onDismiss].
 */
@Composable
fun OptionSelectionDialog(
    title: String,
    selected: String,
    options: Map<*, *>,
    onDismiss: () -> Unit,
    onSelect: (Any?) -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                for ((key, label) in options) {
                    val choose = {
                        onSelect(key)
                        onDismiss()
                    }
                    Row(
                        Modifier.fillMaxWidth().clickable(onClick = choose).padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = key.toString() == selected, onClick = choose)
                        Text(label.toString(), fontSize = 18.sp)
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** R8-merged holder: a one-item list and the option dialog. */
object IconCache {
    /** `listOf(item)`. */
    @JvmStatic
    fun <T> singleItemList(item: T): List<T> = listOf(item)

    /**
     * [OptionSelectionDialog] in its compiled shape (ScreenContentLambda's last kind). [onSelect] gets
     * the chosen key when it takes one argument; a no-argument callback is just run.
     */
    @Suppress("UNCHECKED_CAST")
    fun OptionDialog(
        title: String,
        selected: String,
        options: Map<*, *>,
        onDismiss: NavigateBackAction,
        onSelect: Function<*>,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer, changed) {
        OptionSelectionDialog(title, selected, options, { onDismiss() }) { key ->
            when (onSelect) {
                is Function1<*, *> -> (onSelect as (Any?) -> Any?)(key)
                is Function0<*> -> onSelect()
            }
        }
    }
}

/** Button label sizes. */
object ButtonTextSizes {
    /** The undo button's label size. */
    val undoLabelSize: TextUnit = 18.sp
}

/**
 * material3's Card in its compiled shape (the player card): [shape], [colors], [elevation] and
 * [border] around [content] (mask bit i set = original parameter i, counting the modifier R8
 * dropped as 0, not given: the library default).
 */
@Suppress("UNCHECKED_CAST")
fun CardWithContent(
    shape: Shape?,
    colors: CardColors?,
    elevation: CardElevation?,
    border: BorderStroke?,
    content: (ColumnScope, Composer, Int) -> Any?,
    composer: Composer,
    changed: Int,
    default: Int,
) = runComposable(composer, changed) {
    val given = { index: Int -> default and (1 shl index) == 0 }
    Card(
        shape = if (given(1) && shape != null) shape else CardDefaults.shape,
        colors = if (given(2) && colors != null) colors else CardDefaults.cardColors(),
        elevation = if (given(3) && elevation != null) elevation else CardDefaults.cardElevation(),
        border = if (given(4)) border else null,
        // Called, not cast: Kotlin's cast to a function type checks the arity, and a
        // ComposableLambda (every arity at once) reports 2.
        content = { content(this, currentComposer, 0) },
    )
}
