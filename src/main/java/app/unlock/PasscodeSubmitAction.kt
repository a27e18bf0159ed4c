package app.unlock

import androidx.compose.runtime.MutableState

/**
 * What the lock screen's keypad does once the fourth digit is typed (the keypad compares the typed
 * code with the stored one): a match unlocks through [onUnlock]; a wrong code raises the
 * wrong-pass-code dialog ([showWrongPassCodeDialog]) and clears the typed [passcode].
 */
class PasscodeSubmitAction(
    private val onUnlock: (String) -> Unit,
    private val showWrongPassCodeDialog: MutableState<Any?>,
    private val passcode: MutableState<Any?>,
) : (Boolean, String) -> Unit {
    override fun invoke(matches: Boolean, code: String) {
        if (matches) {
            onUnlock(code)
        } else {
            showWrongPassCodeDialog.value = true
            passcode.value = ""
        }
    }
}
