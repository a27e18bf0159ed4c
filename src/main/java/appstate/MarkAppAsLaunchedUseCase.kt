package appstate

import androidx.datastore.preferences.core.edit
import app.settings.RecorderSettings
import app.settings.settingsDataStore

/** Records that the first-run recording defaults are set, so later launches skip them. */
class MarkAppAsLaunchedUseCase(val repository: RecorderSettings) {
    suspend operator fun invoke() {
        repository.context.settingsDataStore.edit { it[repository.firstRunSetRecordingSettingsKey] = false }
    }
}
