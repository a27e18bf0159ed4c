/*
 * Supplies the content of a row by passing the R.string.ok resource and TextStyles.buttonText to
 * T2_2.b.
 */
package app.passcode.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import W.T2_2
import W4.u0_2
import app.theme.TextStyles
import polis.app.callrecorder.R

object OkButtonContent : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.skipping) {
            // When the change test holds and the composer is skipping, the group is skipped and
            // the earlier output stays in place.
            composer.skipToGroupEnd()
        } else {
            T2_2.b(u0_2.L(R.string.ok, composer), null, 0L, TextStyles.buttonText, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072,
                131062)
        }
    }
}
