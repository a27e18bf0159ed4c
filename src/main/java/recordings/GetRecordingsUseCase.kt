package recordings

import app.calls.DispatchConfig

/** Hands out the recordings repository; CleanStorageWorker reads every record through it. */
class GetRecordingsUseCase(val repository: DispatchConfig)
