/*
 * Runs each time SettingsViewModel.uiState starts collecting. On a first launch it chooses default
 * call-recording settings from the Android API level and the device maker, saves them, and marks
 * the app as launched. On every run it then reads the passcode into the view model's uiStateFlow.
 */
package app.startup

import android.media.MediaRecorder
import android.os.Build
import appstate.CheckFirstLaunchUseCase
import appstate.MarkAppAsLaunchedUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import logging.Logger
import model.CallRecordingSettings
import java.util.Locale
import java.util.Objects

internal suspend fun startupSequence(
    checkFirstLaunchUseCase: CheckFirstLaunchUseCase,
    viewModel: SettingsViewModel,
    markAppAsLaunchedUseCase: MarkAppAsLaunchedUseCase
) {
    val firstLaunchValue = checkFirstLaunchUseCase().first()
    Objects.toString(firstLaunchValue)
    Logger.log()
    val isFirstLaunch: Boolean = checkFirstLaunchUseCase().first()
    if (isFirstLaunch) {
        Logger.log()
        // Lowercasing with Locale.ENGLISH keeps the match against "lge" independent of the device
        // locale.
        val manufacturer = Build.MANUFACTURER
            .lowercase(Locale.ENGLISH)
        val brand = Build.BRAND
            .lowercase(Locale.ENGLISH)
        Logger.log(manufacturer)
        Logger.log(brand)
        // Default recording setup chosen by API level and device maker
        var source = MediaRecorder.AudioSource.VOICE_COMMUNICATION
        var format = "3gp"
        var samplingRate = 0.0f
        var channels = 0.0f
        // Defaults by API level: below M, VOICE_COMMUNICATION (VOICE_CALL on LGE devices) with 3gp
        // and zero rates; from M to O_MR1, VOICE_COMMUNICATION with m4a and 1f/1f; at P, MIC;
        // above P, VOICE_RECOGNITION, both with 3gp and zeros. For example, API 26 gives ("m4a",
        // VOICE_COMMUNICATION, 1f, 1f).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (manufacturer
                    .contentEquals("lge")
            ) {
                source = MediaRecorder.AudioSource.VOICE_CALL
            }
        } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.O_MR1) {
            format = "m4a"
            samplingRate = 1f
            channels = 1f
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            source = MediaRecorder.AudioSource.MIC
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            source = MediaRecorder.AudioSource.VOICE_RECOGNITION
        }
        val defaultSettings = CallRecordingSettings(format, source, samplingRate, channels)
        viewModel.setRecordingSettingsUseCase(defaultSettings)
        // This call comes after the save, so if saving throws, the first-launch flag is not
        // cleared.
        markAppAsLaunchedUseCase()
    }
    // An empty passcode sets isUserAuthorized to true, and any other passcode sets it to false.
    val passCode = viewModel.passCodeUseCase().first()
    viewModel.uiStateFlow.update { uiState ->
        uiState.copy(
            isUserAuthorized = passCode.isEmpty(),
            passCode = passCode
        )
    }
    Logger.log()
}
