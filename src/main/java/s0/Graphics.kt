package s0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor

/** SolidColor(color). */
typealias S = SolidColor

/**
 * Color.Companion constants: b = Black (material icon fill); g = Transparent (used for the 0.dp
 * border of the passcode keys, as the app's own code does for unselected borders).
 */
object u_2 {
    val b: Color = Color.Black
    val g: Color = Color.Transparent
}

/** RectangleShapeKt: RectangleShape. */
object L_2 {
    val a_5: Shape = RectangleShape
}
