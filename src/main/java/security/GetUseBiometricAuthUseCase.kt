package security

import app.settings.RecorderSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether the user chose to unlock with biometrics; false until chosen. */
class GetUseBiometricAuthUseCase(val repository: RecorderSettings) {
    operator fun invoke(): Flow<Boolean> = repository.biometricUse.map { it ?: false }
}
