package storageinfo

import storagedata.StorageRepository

/** Hands out the storage repository whose getStorageInfo() runs on its dispatcher. */
class GetStorageInfoUseCase(val repository: StorageRepository)
