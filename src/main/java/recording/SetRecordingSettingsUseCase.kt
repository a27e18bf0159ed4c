package recording

import app.settings.CallRecordingSettings
import app.settings.RecorderSettings

/** Saves the recording settings (and mirrors them to the helper app, as RecorderSettings does). */
class SetRecordingSettingsUseCase(val repository: RecorderSettings) {
    suspend operator fun invoke(settings: CallRecordingSettings) {
        repository.saveRecordingSettings(settings)
    }
}
