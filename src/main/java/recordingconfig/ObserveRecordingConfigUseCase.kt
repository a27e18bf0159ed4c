package recordingconfig

import config.RecordingConfigRepository

/** Built by ProviderFactory over the recording config repository; no caller reads its members. */
class ObserveRecordingConfigUseCase(val repository: RecordingConfigRepository)
