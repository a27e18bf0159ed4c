package app.domain

/** Hands out the recording settings store (a RecorderSettings) the settings screen shows. */
class GetRecordingSettingsUseCase(val store: RecordingSettingsRepository)
