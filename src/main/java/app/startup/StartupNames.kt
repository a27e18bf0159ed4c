package app.startup

import app.theme.AppTheme

/** The activity's UI state under the name SettingsViewModel and ComposeLambdaHandler use. */
typealias UiState = MainUiState

/** Whether the app's permissions are granted; null until checked (MainContentLambda#0). */
val MainUiState.permissionsGranted: Boolean? get() = isPermissionGranted

/** Whether the user is let in: true unlocked, false locked, null not yet known. */
val MainUiState.setupComplete: Boolean? get() = isUserAuthorized

/** The stored pass code the lock screen checks against. */
val MainUiState.setupDetails: String get() = passCode

/** Whether the fingerprint prompt is offered on the lock screen. */
val MainUiState.actionPending: Boolean get() = isBiometricAuthEnabled

/** Whether the state's theme draws dark (System counts as light here; the screen adds the device's mode). */
val MainUiState.useDarkTheme: Boolean get() = theme == AppTheme.Dark

/**
 * The copy SettingsViewModel's combine makes: [useDarkTheme] (the stored theme, System already
 * resolved against the device's night mode) becomes the state's theme, and the second value,
 * which comes from GetUseBiometricAuthUseCase, is the user's fingerprint choice and lands in
 * isBiometricAuthEnabled. The permission flag stays what setBiometricEnabled wrote from the
 * permission check.
 */
fun MainUiState.copy(
    useDarkTheme: Boolean,
    isPermissionGranted: Boolean = this.isBiometricAuthEnabled,
    isUserAuthorized: Boolean? = this.isUserAuthorized,
    passCode: String = this.passCode,
): MainUiState = copy(
    theme = if (useDarkTheme) AppTheme.Dark else AppTheme.Light,
    isBiometricAuthEnabled = isPermissionGranted,
    isUserAuthorized = isUserAuthorized,
    passCode = passCode,
)
