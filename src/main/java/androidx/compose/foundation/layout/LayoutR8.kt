@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Box scope: `a_2.a` = BoxScopeInstance, whose `a(modifier, alignment)` is BoxScope.align. */
object a_2 {
    val a: a_2 get() = this

    fun a(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }
}

/** PaddingKt. */
object b_2 {
    /** Modifier.padding(all.dp). */
    fun i(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Modifier.padding(start, top, end, bottom) via `$default`: [mask] bits 0..3 set = that side defaults to 0.dp. */
    fun m(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.dp,
            top = if (mask and 2 != 0) 0.dp else top.dp,
            end = if (mask and 4 != 0) 0.dp else end.dp,
            bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
        )
}

/** SizeKt: fields a = fillMaxWidth(), c = fillMaxSize(); c(mod, dp) = height, i(mod, dp) = size. */
object c_2 {
    val a: Modifier = Modifier.fillMaxWidth()
    val c: Modifier = Modifier.fillMaxSize()

    fun c(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** Same as the Float form (one caller writes the Dp value as an Int literal). */
    fun c(modifier: Modifier, height: Int): Modifier = modifier.height(height.dp)

    fun i(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
