package app.ui.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** Plain texts of the record screens, as compiled code calls them. */
object TextComponents {
    /** A body text (16 sp), e.g. "3 deleted" beside the undo countdown. */
    @Composable
    fun BodyText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
        Text(text, modifier = modifier, color = color, fontSize = 16.sp)
    }

    /** [BodyText] with an explicit composer: (text, modifier, packed colour); bit i of [default] = argument i not given. */
    fun bodyText(text: String, modifier: Modifier?, color: Long, composer: Composer, changed: Int, default: Int) {
        val mod = if (default and 2 == 0 && modifier != null) modifier else Modifier
        val tint = if (default and 4 == 0) Color(color.toULong()) else Color.Unspecified
        val content: @Composable () -> Unit = { BodyText(text, mod, tint) }
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
