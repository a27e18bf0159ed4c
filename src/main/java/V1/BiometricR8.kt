package V1

import androidx.biometric.BiometricPrompt

// R8 names of androidx.biometric (1.1.0).

/** `BiometricPrompt(activity, callback)`. */
typealias A_2 = BiometricPrompt

/** `authenticate(promptInfo)`. */
fun BiometricPrompt.a(info: BiometricPrompt.PromptInfo) = authenticate(info)
