package app.texts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Size of a record's title (the contact name) and of screen titles. */
val TitleFontSize: TextUnit = 18.sp

/** Size of the small info texts (date, duration, labels). */
val InfoFontSize: TextUnit = 14.sp

/** One line of record info (date, duration): cut with an ellipsis when it does not fit. */
@Composable
fun InfoText(text: String, modifier: Modifier = Modifier, fontSize: TextUnit = InfoFontSize) {
    Text(text, modifier = modifier, fontSize = fontSize, maxLines = 1, overflow = TextOverflow.Ellipsis)
}
