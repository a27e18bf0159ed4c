/*
 * Publishes the stored recording settings as a StateFlow and writes edits back through
 * RecorderSettings, with both tied to the ViewModel's scope.
 */
package settingsui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.RecorderSettings
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import settingsdata.RecordingSettings

/** The recording settings of the settings pickers: read from and saved to [RecorderSettings]. */
class SettingsViewModel(private val recorderSettings: RecorderSettings) : ViewModel() {

    /**
     * Collection starts eagerly at construction, and observers see the default RecordingSettings()
     * until the first stored value arrives.
     */
    val settingsFlow: StateFlow<RecordingSettings> =
        recorderSettings.recordingSettings.stateIn(viewModelScope, SharingStarted.Eagerly, RecordingSettings())

    fun updateSettings(settings: RecordingSettings) {
        viewModelScope.launch { recorderSettings.saveRecordingSettings(settings) }
    }
}
