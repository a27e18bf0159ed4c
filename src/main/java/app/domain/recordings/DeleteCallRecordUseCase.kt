package app.domain.recordings

import app.calls.RecordingsRepository

/** Hands out the recordings repository the recordings screen deletes the pending records through. */
class DeleteCallRecordUseCase(val config: RecordingsRepository)
