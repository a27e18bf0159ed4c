package recordings

import app.calls.DispatchConfig

/** Built by ProviderFactory over the recordings repository; nothing in the app reads it yet. */
class RecoverRecordingsUseCase(val repository: DispatchConfig)
