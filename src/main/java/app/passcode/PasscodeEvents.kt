package app.passcode

/** What the pass-code settings screen shows: the stored [code] (empty while none) and the fingerprint choice. */
data class PassCodeUiState(
    val code: String = "",
    val useBiometricAuth: Boolean = false,
)

/** Events the pass-code settings screen sends to its handler. */
sealed interface PasscodeEvent

/** Store [code] as the app's pass code (an empty code removes it). */
data class SavePasscode(val code: String) : PasscodeEvent

/** Show [text] in the error dialog (the confirmation did not match). */
data class ShowErrorDialog(val text: String) : PasscodeEvent

/** Turn unlocking with the fingerprint on or off. */
data class SetBiometricAuth(val enabled: Boolean) : PasscodeEvent

/** The pass-code settings screen was closed. */
data object PasscodeClosed : PasscodeEvent
