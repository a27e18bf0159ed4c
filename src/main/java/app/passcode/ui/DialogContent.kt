/*
 * Composable body that hands message, onDismiss and d_2.X(1) to PlayerState.MessageDialog for kind
 * 0, and to TopAppBarWithBack for any other kind.
 */
package app.passcode.ui

import androidx.compose.runtime.Composer
import Z.d_2
import app.keyinput.PlayerState
import app.ui.compose.TopAppBarWithBack

class DialogContent(
    private val message: String,
    private val onDismiss: () -> Unit,
    changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> PlayerState.MessageDialog(message, onDismiss, composer, d_2.X(1))
            else -> TopAppBarWithBack(message, onDismiss, composer, d_2.X(1))
        }
    }
}
