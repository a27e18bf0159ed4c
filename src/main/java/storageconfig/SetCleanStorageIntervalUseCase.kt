package storageconfig

import config.StorageConfigRepository

/** Built by ProviderFactory over the storage config repository; nothing in the app reads it yet. */
class SetCleanStorageIntervalUseCase(val repository: StorageConfigRepository)
