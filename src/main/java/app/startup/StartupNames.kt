package app.startup

import app.theme.AppTheme

/** The activity's UI state under the name SettingsViewModel and ComposeLambdaHandler use. */
typealias UiState = MainUiState

/** Whether the state's theme draws dark (System counts as light here; the screen adds the device's mode). */
val MainUiState.useDarkTheme: Boolean get() = theme == AppTheme.Dark

/**
 * The copy SettingsViewModel's combine makes: [useDarkTheme] (the stored theme, System already
 * resolved against the device's night mode) becomes the state's theme, and
 * [isBiometricAuthEnabled], which comes from GetUseBiometricAuthUseCase, is the user's fingerprint
 * choice. The permission flag stays what setPermissionGranted wrote from the permission check.
 */
fun MainUiState.copy(
    useDarkTheme: Boolean,
    isBiometricAuthEnabled: Boolean = this.isBiometricAuthEnabled,
    isUserAuthorized: Boolean? = this.isUserAuthorized,
    passCode: String = this.passCode,
): MainUiState = copy(
    theme = if (useDarkTheme) AppTheme.Dark else AppTheme.Light,
    isBiometricAuthEnabled = isBiometricAuthEnabled,
    isUserAuthorized = isUserAuthorized,
    passCode = passCode,
)
