package app.domain.recordings

import app.calls.RecordingsRepository

/** Hands out the recordings repository the recordings screen stores marked records through. */
class UpdateCallRecordingsUseCase(val config: RecordingsRepository)
