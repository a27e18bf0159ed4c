package security

import app.settings.RecorderSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The stored pass code; empty while none is set. */
class GetPassCodeUseCase(val repository: RecorderSettings) {
    operator fun invoke(): Flow<String> = repository.passcode.map { it ?: "" }
}
