/*
 * Builds corner sizes and rounded shapes from plain numbers.
 */
package K

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** DpCornerSize: CornerSize(size.dp). */
fun c_2(size: Float): CornerSize = CornerSize(size.dp)

/** RoundedCornerShapeKt: field `a` = CircleShape; `a(percent)` = RoundedCornerShape(percent). */
object e_2 {
    // CircleShape is itself a RoundedCornerShape at 50 percent, which lets it have this type.
    val a: RoundedCornerShape = androidx.compose.foundation.shape.CircleShape
    // The percent applies to every corner, relative to the shape's smaller side; 50 gives a
    // circle.
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
