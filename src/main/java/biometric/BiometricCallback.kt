package biometric

import androidx.biometric.BiometricPrompt

/** Fingerprint prompt result for unlocking (MainActivity): a recognised finger calls [onSuccess]. */
class BiometricCallback(private val onSuccess: () -> Unit) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        onSuccess()
    }
}
