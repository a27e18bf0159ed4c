package app.domain.player

import app.domain.RecordingSettingsRepository

/** Hands out the store (a RecorderSettings) that says whether recordings open in an outside player. */
class GetUseExternalPlayerUseCase(val settingsStore: RecordingSettingsRepository)
