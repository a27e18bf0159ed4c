package recordings

import app.calls.DispatchConfig

/** Built by ProviderFactory over the recordings repository; no caller reads its members. */
class StopRecordingUseCase(val repository: DispatchConfig)
