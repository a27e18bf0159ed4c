package storage

import storagedata.StorageRepository

/** Built by ProviderFactory over the storage repository; nothing in the app reads it yet. */
class UpdateStorageUseCase(val repository: StorageRepository)
