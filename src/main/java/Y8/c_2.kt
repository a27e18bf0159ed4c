package Y8

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import polis.app.callrecorder.R

/** Labels of the note dialog's buttons. */
object c_2 {
    private val save: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }

    /** The "save note" button's label (strings.xml has no "save": OK). */
    @Suppress("UNCHECKED_CAST")
    val a: (RowScope, Composer, Int) -> Any? = save as (RowScope, Composer, Int) -> Any?
}
