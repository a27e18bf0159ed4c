@file:Suppress("UNCHECKED_CAST")

package G

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composer

/** LazyGridInterval(span, contentType, itemContent): one `items(count, …)` run; its key is always null here. */
class f_2(
    val span: LazyGridItemSpanScope.(Int) -> GridItemSpan,
    val type: (Int) -> Any?,
    val item: Function4<LazyGridItemScope, Int, Composer, Int, Any?>,
)

/** LazyGridIntervalContent.Companion: `f` = DefaultSpan (one cell per item). */
object g_2 {
    val f: LazyGridItemSpanScope.(Int) -> GridItemSpan = { GridItemSpan(1) }
}

/** LazyGridScopeImpl.intervals: reached through the scope itself (see [b]). */
val LazyGridScope.c: LazyGridScope get() = this

/** intervals.addInterval(count, interval) = items(count, key = null, span, contentType, itemContent). */
fun LazyGridScope.b(count: Int, interval: f_2) =
    items(count, null, if (interval.span === g_2.f) null else interval.span, interval.type,
        erased(interval.item))

/** The item lambda as the composable type items() takes, without Kotlin's arity check (a ComposableLambda fails it). */
@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T
