package app.domain.recordings

import app.calls.RecordingsRepository

/** Hands out the recordings repository whose pagingSource() the recordings list pages. */
class GetPagedRecordingsUseCase(val config: RecordingsRepository)
