/*
 * Handles one passcode key press. The fingerprint key calls the fingerprint callback, back passes
 * the current step's code through n7.f_2.Z, and any other key is appended to the code of the
 * current step.
 */
package app.passcode.ui

import app.dots.PASSCODE_LENGTH
import app.logging.LoggerHolder

class PasscodeKeyHandler(
    val key: String,
    val fingerprintEnabled: Boolean,
    val onFingerprint: () -> Unit,
    val step: Int,
    val enterSetPasscode: (String) -> Unit,
    val setPasscode: String,
    val enterConfirmPasscode: (String) -> Unit,
    val confirmPasscode: String,
    val updatePassCodeConfig: (Boolean, String) -> Unit
) : () -> Unit {
    /**
     * Every press works from the strings captured at construction, so a second press on the same
     * instance starts from those same strings, not from updated ones.
     */
    override fun invoke() {
        if (key == "fingerprint") {
            if (fingerprintEnabled) {
                onFingerprint()
            }
            return
        }
        when (key) {
            "back" -> {
                if (step == 1) {
                    enterSetPasscode(n7.f_2.Z(setPasscode))
                } else {
                    enterConfirmPasscode(n7.f_2.Z(confirmPasscode))
                }
            }
            else -> {
                // Any step other than 1 edits the confirm code. Step 1 appends with no length
                // limit, while the confirm code stops growing at PASSCODE_LENGTH.
                if (step == 1) {
                    enterSetPasscode(setPasscode + key)
                    LoggerHolder.logger.log()
                } else if (confirmPasscode.length < PASSCODE_LENGTH) {
                    val enteredCode = confirmPasscode + key
                    enterConfirmPasscode(enteredCode)
                    // Example: with a length of 4, "123" plus "4" gives "1234". That code is
                    // compared with setPasscode, and both outcomes pass it on.
                    if (enteredCode.length == PASSCODE_LENGTH) {
                        LoggerHolder.logger.log()
                        val matches = setPasscode.contentEquals(enteredCode)
                        if (matches) {
                            updatePassCodeConfig(true, enteredCode)
                            "!!! updatePassCodeConfig = true, ".plus(enteredCode)
                            LoggerHolder.logger.log()
                        } else {
                            updatePassCodeConfig(false, enteredCode)
                            "!!! updatePassCodeConfig = false, ".plus(enteredCode)
                            LoggerHolder.logger.log()
                        }
                    }
                }
            }
        }
    }
}
