package app.usecase

import app.settings.RecorderSettings

/** Hands out the store whose recording switch (recordingEnabled / recordingEnabledFlow) is read. */
class GetRecordingEnabledUseCase(val repository: RecorderSettings)
