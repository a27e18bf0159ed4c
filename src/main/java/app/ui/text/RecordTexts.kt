package app.ui.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.texts.InfoFontSize
import app.texts.TitleFontSize

/** Texts of the record-info dialog, as compiled code calls them (sizes as packed TextUnits). */
object RecordTexts {
    /** Size of the contact name: [TitleFontSize], packed. */
    val titleSize: Long = a.a_2.c0(TitleFontSize.value.toInt())

    /** Size of the labels (path, file size): [InfoFontSize], packed. */
    val labelSize: Long = a.a_2.c0(InfoFontSize.value.toInt())

    /** The phone number under the name. */
    @Composable
    fun NumberText(number: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
        Text(number, modifier = modifier, color = color, fontSize = InfoFontSize)
    }

    /** [NumberText] with an explicit composer: (number, modifier, packed colour); bit i of [default] = argument i not given. */
    fun numberText(number: String, modifier: Modifier?, color: Long, composer: Composer, changed: Int, default: Int) {
        val mod = if (default and 2 == 0 && modifier != null) modifier else Modifier
        val tint = if (default and 4 == 0) Color(color.toULong()) else Color.Unspecified
        val content: @Composable () -> Unit = { NumberText(number, mod, tint) }
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
