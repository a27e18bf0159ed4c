package recordings

import app.calls.RecordingsRepository

/** Hands out the recordings repository whose delete(record) runs on its dispatcher. */
class DeleteCallRecordUseCase(val repository: RecordingsRepository)

/** The same use case as ProviderFactory names it. */
typealias DeleteRecordingUseCase = DeleteCallRecordUseCase
