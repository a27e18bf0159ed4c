/*
 * Applies a row weight outside a RowScope by reaching the library's internal RowScopeInstance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package A

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

/** `E` = RowScope.weight(modifier, weight, fill = true). */
object d_2 {
    /**
     * fill is always true, so the child must fill its whole weighted share.
     */
    fun E(modifier: Modifier, weight: Float): Modifier = with(RowScopeInstance) { modifier.weight(weight, true) }
}
