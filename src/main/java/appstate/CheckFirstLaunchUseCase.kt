package appstate

import app.settings.RecorderSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * True until MarkAppAsLaunchedUseCase has run: the first-run recording defaults are still to be
 * set (first_run_set_recording_settings unset or true).
 */
class CheckFirstLaunchUseCase(val repository: RecorderSettings) {
    operator fun invoke(): Flow<Boolean> = repository.firstRunSetRecordingSettings.map { it ?: true }
}
