package usecase

import app.settings.RecorderSettings

/** Hands out the store whose lastRecordingStatus the recorders read. */
class GetLastRecordingStatusUseCase(val settings: RecorderSettings)
