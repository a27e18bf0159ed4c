package z

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

/** BorderStroke(width.dp, brush). */
fun u_2(width: Float, brush: Brush): BorderStroke = BorderStroke(width.dp, brush)
