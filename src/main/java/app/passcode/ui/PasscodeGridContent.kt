/*
 * Fills a lazy grid from keys. A GridItemType and a PasscodeKeyItem share the same list, and the
 * item also carries the passcode state and callbacks that a key press needs.
 */
package app.passcode.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import G.b
import G.c

class PasscodeGridContent(
    val keys: List<String>,
    val fingerprintEnabled: Boolean,
    val onFingerprint: () -> Unit,
    val step: Int,
    val enterSetPasscode: (String) -> Unit,
    val setPasscode: String,
    val enterConfirmPasscode: (String) -> Unit,
    val confirmPasscode: String,
    val updatePassCodeConfig: (Boolean, String) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(
        scope: LazyGridScope
    ) {
        // Taken from the same keys list that the items were built from, so an empty list gives a
        // count of 0.
        val size = keys.size
        val itemType = GridItemType(keys, 0)
        val item = PasscodeKeyItem(keys, fingerprintEnabled, onFingerprint, step, enterSetPasscode, setPasscode, enterConfirmPasscode, confirmPasscode, updatePassCodeConfig)
        val itemContent = h0.a_2(699646206, item, true)
        val interval = G.f_2(G.g_2.f, itemType, itemContent)
        scope.c.b(size, interval)
    }
}
