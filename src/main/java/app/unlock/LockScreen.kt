package app.unlock

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui2.ScreenContent

/**
 * The lock screen: "enter passcode", the dots and the pad (app.ui2.ScreenContent, kind 0). The
 * typed code is checked against [passCode] at its fourth digit: a match calls [onResult] with true,
 * a wrong code shows the wrong-pass-code dialog and starts over. While [biometricEnabled] the pad's
 * fingerprint key calls [onFingerprint].
 */
@Composable
fun LockScreen(
    passCode: String,
    biometricEnabled: Boolean,
    onFingerprint: () -> Unit,
    onResult: (Boolean) -> Unit,
) {
    val showWrongPassCodeDialog: MutableState<Any?> = remember { mutableStateOf(false) }
    val typed: MutableState<Any?> = remember { mutableStateOf("") }
    val onUnlock: (String) -> Unit = remember(onResult) { { _: String -> onResult(true) } }
    val content = ScreenContent(showWrongPassCodeDialog, passCode, biometricEnabled, onFingerprint, typed, onUnlock)
    Scaffold { innerPadding -> content(innerPadding) }
}
