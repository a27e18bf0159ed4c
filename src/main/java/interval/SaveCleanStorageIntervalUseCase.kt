package interval

import app.domain.StorageRepository

/** Hands out the store (a RecorderSettings) the chosen clean-storage interval is saved to. */
class SaveCleanStorageIntervalUseCase(val repository: StorageRepository)
