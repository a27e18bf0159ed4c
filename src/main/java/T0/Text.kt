package T0

import androidx.compose.ui.text.TextStyle

/** TextStyle. */
typealias J_2 = TextStyle
