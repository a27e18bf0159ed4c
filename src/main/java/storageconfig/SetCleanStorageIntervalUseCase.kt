package storageconfig

import config.StorageConfigRepository

/** Built by ProviderFactory over the storage config repository; no caller reads its members. */
class SetCleanStorageIntervalUseCase(val repository: StorageConfigRepository)
