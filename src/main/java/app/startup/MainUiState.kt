/*
 * Holds the main screen state in one immutable value. Permission and authorization default to
 * null, progress to true, and the pass code to empty.
 */
package app.startup

import app.theme.AppTheme
import app.theme.DefaultTheme

data class MainUiState(
    val theme: AppTheme = DefaultTheme,
    val isPermissionGranted: Boolean? = null,
    val isUserAuthorized: Boolean? = null,
    val passCode: String = "",
    val isBiometricAuthEnabled: Boolean = false,
    val showPermissionsRationale: Boolean = false,
    val showProgress: Boolean = true,
)
