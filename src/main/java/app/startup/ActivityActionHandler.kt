/*
 * Runs one of two actions for a MainActivity, chosen by kind. Kind 0 starts fingerprint
 * authentication through BiometricPrompt and then vibrates the device. It passes
 * FingerprintAuthCallback a MainActionHandler of kind 5 to receive the outcome. Every other kind
 * calls showFingerprintPrompt.
 */
package app.startup

import N2.m_2
import androidx.biometric.BiometricPrompt
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import auth.FingerprintAuthCallback
import auth.HapticFeedback
import polis.app.callrecorder.R
import polis.app.callrecorder.ui.main.MainActivity

/** No-argument callbacks of [MainActivity], selected by [kind]. */
class ActivityActionHandler(
    val activity: MainActivity,
    val kind: Int
    ) : () -> Unit {

    override fun invoke(){
        when(kind){
             0 -> {
                 // Kind 5 launches setBiometry on the view model with the Boolean it receives.
                 val onResult = MainActionHandler(activity, 5)
                 // Fingerprint prompt with title, confirmation text and cancel button
                 val promptBuilder = m_2(25)
                 promptBuilder.b = activity.getString(R.string.fingerprint)
                 promptBuilder.c = activity.getString(R.string.confirm_fingerprint)
                 promptBuilder.d = activity.getString(android.R.string.cancel)
                 val promptInfo = promptBuilder.g()
                 // authenticate only starts the prompt, so the vibration below fires as the prompt
                 // appears, not after the user answers.
                 BiometricPrompt(activity, FingerprintAuthCallback(activity, onResult)).authenticate(promptInfo)
                 val sdk = Build.VERSION.SDK_INT
                 // SDK 31 and up reach the vibrator through VibratorManager. SDK 26 to 30 use
                 // Vibrator with a VibrationEffect. Below 26 only the duration overload exists,
                 // here 500 ms.
                 if (sdk >= 31) {
                     val vibratorManager = activity.getSystemService("vibrator_manager") as VibratorManager
                     vibratorManager.defaultVibrator.vibrate(HapticFeedback.vibrationEffect())
                 } else if (sdk >= 26) {
                     (activity.getSystemService("vibrator") as Vibrator).vibrate(HapticFeedback.vibrationEffect())
                 } else {
                     (activity.getSystemService("vibrator") as Vibrator).vibrate(500L)
                 }
                    }
             1 -> {
             activity.showFingerprintPrompt()
            }
             else -> {
                 activity.showFingerprintPrompt()
        }
    }

    }
}
