@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package E

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment) (composable). */
object s_2 {
    fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy {
        val policy: @Composable () -> MeasurePolicy = { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
        return (policy as (Composer, Int) -> MeasurePolicy)(composer, changed)
    }
}

/** RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment) (composable). */
object W_2 {
    fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy {
        val policy: @Composable () -> MeasurePolicy = { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
        return (policy as (Composer, Int) -> MeasurePolicy)(composer, changed)
    }
}

/** BoxKt: `e` = maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints). */
object o_2 {
    fun e(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}

/** SpacerKt: `a(composer, modifier)` = Spacer(modifier). */
object c_2 {
    fun a(composer: Composer, modifier: Modifier) {
        val content: @Composable () -> Unit = { Spacer(modifier) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/**
 * Arrangement: a Start, b End, c Top, d Bottom, e Center, f SpaceBetween. Declaration order with
 * SpaceEvenly (unused by the app, so dropped by R8) left out; the app's own rows use SpaceBetween.
 */
object j_2 {
    val a: Arrangement.Horizontal = Arrangement.Start
    val b: Arrangement.Horizontal = Arrangement.End
    val c: Arrangement.Vertical = Arrangement.Top
    val d: Arrangement.Vertical = Arrangement.Bottom
    val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
}
