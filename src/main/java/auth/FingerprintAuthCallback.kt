package auth

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

/**
 * Fingerprint prompt result when the user turns fingerprint unlock on: a recognised finger
 * reports true to [onResult]; an error or cancel reports false (a finger not recognised lets the
 * prompt try again).
 */
class FingerprintAuthCallback(
    val activity: FragmentActivity,
    private val onResult: (Boolean) -> Unit,
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onResult(true)

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = onResult(false)
}

/** The buzz that goes with the fingerprint prompt. */
object HapticFeedback {
    /** One 500 ms buzz at the default strength. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun vibrationEffect(): VibrationEffect = VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE)
}
