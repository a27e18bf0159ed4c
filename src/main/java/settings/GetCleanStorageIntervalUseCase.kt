package settings

import app.settings.RecorderSettings

/** Hands out the store whose cleanStorageIntervalFlow (days) CleanStorageWorker reads. */
class GetCleanStorageIntervalUseCase(val settingsRepository: RecorderSettings)
