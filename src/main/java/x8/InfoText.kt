package x8

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.texts.InfoFontSize
import app.texts.TitleFontSize

/** The record-info texts under the R8 name compiled code uses (sizes as packed TextUnits). */
object InfoText {
    /** [TitleFontSize], packed. */
    val titleSize: Long = a.a_2.c0(TitleFontSize.value.toInt())

    /**
     * [app.texts.InfoText] with an explicit composer: (text, modifier, packed size); bit i of
     * [default] set means argument i was not given.
     */
    fun Label(text: String, modifier: Modifier?, size: Long, composer: Composer, changed: Int, default: Int) {
        val mod = if (default and 2 == 0 && modifier != null) modifier else Modifier
        val fontSize = if (default and 4 == 0) W.textUnit(size) else InfoFontSize
        val content: @Composable () -> Unit = { app.texts.InfoText(text, mod, fontSize) }
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
