package storage

import storagedata.StorageRepository

/** Built by ProviderFactory over the storage repository; no caller reads its members. */
class UpdateStorageUseCase(val repository: StorageRepository)
