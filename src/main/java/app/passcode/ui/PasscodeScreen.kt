/*
 * Calls PasscodeLayout.content with the given composer and the arguments captured at construction.
 */
package app.passcode.ui

import androidx.compose.runtime.Composer
import app.passcode.layout.PasscodeLayout

class PasscodeScreen(
    val step: Int,
    val setPasscode: String,
    val confirmPasscode: String,
    val fingerprintEnabled: Boolean,
    val onFingerprint: () -> Unit,
    val enterSetPasscode: (String) -> Unit,
    val enterConfirmPasscode: (String) -> Unit,
    val updatePassCodeConfig: (Boolean, String) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The changed argument is not used. The flags come from changedFlags with its lowest bit
        // set, so 6 becomes 7 before Z.d_2.X, while defaultFlags is passed unchanged.
        PasscodeLayout.content(
            step,
            setPasscode,
            confirmPasscode,
            fingerprintEnabled,
            onFingerprint,
            enterSetPasscode,
            enterConfirmPasscode,
            updatePassCodeConfig,
            composer,
            Z.d_2.X(changedFlags or 1),
            defaultFlags
        )
    }
}
