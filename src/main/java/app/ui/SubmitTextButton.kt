/*
 * Supplies the row content for a text button: when recomposition can be skipped it jumps to the
 * group end, otherwise it draws the localized submit label.
 */
package app.ui

import W.T2_2
import a.a_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.ui.compose.StringResources
import polis.app.callrecorder.R

// Content of the submit TextButton: the upper-cased "submit" label at 18 sp.
object SubmitTextButton : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Kotlin's uppercase() ignores the device locale, so the label is upper-cased the same
            // way in every language.
            val text = StringResources.stringResource(R.string.submit, composer).uppercase()
            T2_2.b(text, null, 0L, a_2.c0(18), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 131062)
        }
    }
}
