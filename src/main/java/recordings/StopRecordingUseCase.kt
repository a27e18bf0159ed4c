package recordings

import app.calls.RecordingsRepository

/** Built by ProviderFactory over the recordings repository; no caller reads its members. */
class StopRecordingUseCase(val repository: RecordingsRepository)
