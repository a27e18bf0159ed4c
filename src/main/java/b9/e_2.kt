package b9

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * The overflow menu's items (MainContentLambda#5): one entry per item, labelled with the item;
 * a click closes the menu and hands the item to [model] when that is a callback.
 */
class e_2(
    private val model: Any?,
    private val items: ArrayList<*>,
    private val expanded: MutableState<Boolean>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            for (item in items) {
                DropdownMenuItem(
                    text = { Text(item.toString()) },
                    onClick = {
                        expanded.value = false
                        @Suppress("UNCHECKED_CAST")
                        (model as? (Any?) -> Any?)?.invoke(item)
                    },
                )
            }
        }
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
