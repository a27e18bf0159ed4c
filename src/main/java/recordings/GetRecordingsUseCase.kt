package recordings

import app.calls.RecordingsRepository

/** Hands out the recordings repository; CleanStorageWorker reads every record through it. */
class GetRecordingsUseCase(val repository: RecordingsRepository)
