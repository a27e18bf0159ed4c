package interval

import app.domain.StorageRepository

/** Hands out the store (a RecorderSettings) whose cleanStorageInterval the storage screen shows. */
class GetCleanStorageIntervalUseCase(val repository: StorageRepository)
