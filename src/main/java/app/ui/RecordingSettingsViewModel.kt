/*
 * Exposes the store's call recording settings to the UI as a StateFlow tied to the view model's
 * lifetime.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.RecordingSettingsStore
import app.domain.GetRecordingSettingsUseCase
import app.settings.CallRecordingSettings
import s7.W_2
import s7.Z_2
import app.settings.settings
import kotlinx.coroutines.flow.StateFlow

class RecordingSettingsViewModel(
    getRecordingSettingsUseCase: GetRecordingSettingsUseCase
) : ViewModel() {

    val settingsState: StateFlow<Any?>

    init {
        // The use case's store is cast to RecordingSettingsStore, so a use case backed by another
        // store type throws ClassCastException when the view model is constructed.
        val store = getRecordingSettingsUseCase.store as RecordingSettingsStore
        // Shares the stored settings in the view model scope, starting from the defaults.
        settingsState = W_2.q(store.settings, viewModelScope, Z_2.a(2), CallRecordingSettings())
    }
}
