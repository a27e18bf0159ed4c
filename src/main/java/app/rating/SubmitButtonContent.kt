/*
 * Draws the submit label, upper-cased, as 18 sp text in a button's row content.
 */
package app.rating

import androidx.compose.foundation.layout.RowScope
import W.Text
import androidx.compose.runtime.Composer
import resources.Strings.text as stringResource
import androidx.compose.ui.unit.sp
import java.util.Locale
import polis.app.callrecorder.R

object SubmitButtonContent : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, flags: Int) {
        // Masking with 0x51 keeps the force bit and the input bits, and drawing is skipped only at
        // 16. A value of 17 sets the force bit and redraws.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Locale.ROOT upper-cases the same way on every device, avoiding locale rules such as
        // Turkish dotted i.
        val text = stringResource(R.string.submit, composer).uppercase(Locale.ROOT)
        Text(text, null, 0L, 18.sp, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 131062)
    }
}
