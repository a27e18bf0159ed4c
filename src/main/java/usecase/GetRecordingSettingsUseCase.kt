package usecase

import app.domain.RecordingSettingsRepository
import app.settings.RecorderSettings

/**
 * Hands out the recording settings store: read as `repository` by CallRecordingJob and as
 * `settings` (cast back to RecorderSettings) by StartRecordingJob.
 */
class GetRecordingSettingsUseCase(val repository: RecorderSettings) {
    val settings: RecordingSettingsRepository get() = repository
}
