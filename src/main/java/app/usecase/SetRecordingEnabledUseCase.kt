package app.usecase

import app.settings.RecorderSettings

/** Hands out the store whose setRecordingEnabled the recording toggle calls. */
class SetRecordingEnabledUseCase(val repository: RecorderSettings)
