package app.ui.typography

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The text size of the permission screen's button labels. */
val labelFontSize: TextUnit = 18.sp
