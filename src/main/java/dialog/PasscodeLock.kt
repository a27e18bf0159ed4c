package dialog

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.navigation.findMainActivity
import app.unlock.LockScreen

/** The lock shown while the user is not authorized (MainActivity.renderContent). */
object PasscodeLock {
    /**
     * The lock screen for [passCode]: the right code calls [onAuthSuccess]; a wrong one shows the
     * wrong-pass-code dialog and lets the user try again. Leaving with Back calls [onAuthFailed].
     * While [isBiometricEnabled] the pad's fingerprint key shows the activity's fingerprint prompt.
     * With no code saved there is nothing to ask (as at the start): [onAuthSuccess] at once.
     */
    @Composable
    fun show(
        passCode: String,
        isBiometricEnabled: Boolean,
        onAuthSuccess: () -> Unit,
        onAuthFailed: (String) -> Unit,
    ) {
        if (passCode.isEmpty()) {
            LaunchedEffect(Unit) { onAuthSuccess() }
            return
        }
        val activity = LocalContext.current.findMainActivity()
        BackHandler { onAuthFailed("cancelled") }
        LockScreen(
            passCode = passCode,
            biometricEnabled = isBiometricEnabled,
            onFingerprint = { activity?.showFingerprintPrompt() },
            onResult = { authorized -> if (authorized) onAuthSuccess() },
        )
    }
}
