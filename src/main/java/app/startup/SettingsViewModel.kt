/*
 * Holds the startup and settings screen state as a single UiState and keeps it in sync with the
 * stored theme and biometric preferences. Callers write to uiStateFlow through the setters, and
 * combine merges it with both preference flows into uiState. On first collection, onStart runs
 * startupSequence before combine is collected, so the first-launch defaults and the passcode state
 * are in place early. The StateFlow keeps the upstream alive for 2 seconds after the last
 * subscriber leaves.
 */
package app.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appstate.CheckFirstLaunchUseCase
import appstate.GetThemeUseCase
import appstate.MarkAppAsLaunchedUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import logging.Logger
import recording.SetRecordingSettingsUseCase
import security.GetPassCodeUseCase
import security.GetUseBiometricAuthUseCase
import security.SetUseBiometricAuthUseCase

class SettingsViewModel(
    getThemeUseCase: GetThemeUseCase,
    getUseBiometricAuthUseCase: GetUseBiometricAuthUseCase,
    checkFirstLaunchUseCase: CheckFirstLaunchUseCase,
    markAppAsLaunchedUseCase: MarkAppAsLaunchedUseCase,
    val passCodeUseCase: GetPassCodeUseCase,
    val setUseBiometricAuthUseCase: SetUseBiometricAuthUseCase,
    val setRecordingSettingsUseCase: SetRecordingSettingsUseCase,
) : ViewModel() {

    /**
     * Mutable source state, written by the setters and by startupSequence (isUserAuthorized,
     * passCode); whatever it holds for useDarkTheme and isBiometricAuthEnabled is replaced in
     * uiState.
     */
    val uiStateFlow = MutableStateFlow(UiState())
    /**
     * Emits once all three flows have emitted; useDarkTheme and useBiometricAuth always come
     * from the use-case flows, never from uiStateFlow.
     */
    private val combined = combine(
        uiStateFlow,
        getThemeUseCase(),
        getUseBiometricAuthUseCase()
    ) { uiState: UiState, useDarkTheme: Boolean, useBiometricAuth: Boolean ->
        uiState.copy(
            useDarkTheme = useDarkTheme,
            isBiometricAuthEnabled = useBiometricAuth
        )
    }
    /**
     * onStart runs every time stateIn restarts the upstream, so if subscribers are gone for more
     * than 2000 ms and then return, startupSequence runs again; until combined emits, readers see
     * the default UiState().
     */
    val uiState = combined.onStart {
        startupSequence(
            checkFirstLaunchUseCase = checkFirstLaunchUseCase,
            viewModel = this@SettingsViewModel,
            markAppAsLaunchedUseCase = markAppAsLaunchedUseCase
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), UiState())

    var startTimeMillis = System.currentTimeMillis()
    val firstLaunchFlag = MutableStateFlow(
        true
    )
    /**
     * Stays null until setBiometricFlag is first called, so null means no value has been given
     * yet.
     */
    private val biometricFlag = MutableStateFlow<Boolean?>(
        null
    )

    fun setBiometricFlag(value: Boolean) {
        biometricFlag.value = value
    }

    fun setPermissionGranted(value: Boolean) {
        // Only uiStateFlow keeps this; combine carries it over into uiState unchanged.
        uiStateFlow.update { uiState ->
            uiState.copy(isPermissionGranted = value)
        }
    }

    /**
     * Overrides the isUserAuthorized value that startupSequence derives from the passcode; if
     * startupSequence runs later, that value is replaced again.
     */
    fun setUserAuthorized(value: Boolean) {
        Logger.log()
        uiStateFlow.update { uiState -> uiState.copy(isUserAuthorized = value) }
    }
}
