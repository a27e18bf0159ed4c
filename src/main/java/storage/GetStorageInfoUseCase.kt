package storage

/** The same use case as storageinfo.GetStorageInfoUseCase, as ProviderFactory names it. */
typealias GetStorageInfoUseCase = storageinfo.GetStorageInfoUseCase
