package usecase

import app.settings.RecorderSettings

/** Hands out the store the recording jobs write the last recording's status to. */
class SetLastRecordingStatusUseCase(val settings: RecorderSettings)
