package recordings

import app.calls.DispatchConfig

/** Hands out the recordings repository whose delete(record) runs on its dispatcher. */
class DeleteCallRecordUseCase(val repository: DispatchConfig)

/** The same use case as ProviderFactory names it. */
typealias DeleteRecordingUseCase = DeleteCallRecordUseCase
