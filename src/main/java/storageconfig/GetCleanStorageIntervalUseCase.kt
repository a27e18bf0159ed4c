package storageconfig

import config.StorageConfigRepository

/** Built by ProviderFactory over the storage config repository; StorageRepository holds it. */
class GetCleanStorageIntervalUseCase(val repository: StorageConfigRepository)
