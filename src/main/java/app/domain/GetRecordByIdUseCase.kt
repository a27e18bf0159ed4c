package app.domain

import app.callrecord.entity.CallRecordEntity
import app.calls.RecordingsRepository
import resources.StringResources

/** One stored recording by id, as the entity the detail screen shows; null when there is none. */
class GetRecordByIdUseCase(val repository: RecordingsRepository) {
    suspend operator fun invoke(id: Long): CallRecordEntity? =
        repository.getRecordById(id)?.let(StringResources::toEntity)
}
