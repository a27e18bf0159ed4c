/*
 * Persists the biometric-unlock choice by editing the settings DataStore directly, using the
 * context and preference key the repository exposes.
 */
package security

import androidx.datastore.preferences.core.edit
import app.settings.RecorderSettings
import app.settings.settingsDataStore

/** Stores whether the user unlocks with biometrics. */
class SetUseBiometricAuthUseCase(val repository: RecorderSettings) {
    suspend operator fun invoke(useBiometricAuth: Boolean) {
        repository.context.settingsDataStore.edit { it[repository.useBiometricAuthKey] = useBiometricAuth }
    }
}
