package recordings

import app.calls.DispatchConfig

/** Built by ProviderFactory over the recordings repository; no caller reads its members. */
class ClearRecorderUseCase(val repository: DispatchConfig)
