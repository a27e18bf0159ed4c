package recordingconfig

import config.RecordingConfigRepository

/** Built by ProviderFactory over the recording config repository; nothing in the app reads it yet. */
class ResetRecordingConfigUseCase(val repository: RecordingConfigRepository)
