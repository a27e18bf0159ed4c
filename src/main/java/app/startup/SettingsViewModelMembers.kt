package app.startup

import androidx.lifecycle.viewModelScope
import app.theme.AppTheme
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The dark-theme flag of the activity's root (MainScreenLambda#0): true for the dark theme, false
 * for the light one, null until the settings are read. One flow per view model, kept with it.
 */
val SettingsViewModel.settings: StateFlow<Boolean?>
    get() = getCloseable<SettingsFlagHolder>(SETTINGS_KEY)?.flow
        ?: SettingsFlagHolder(
            uiState.map<MainUiState, Boolean?> { it.theme == AppTheme.Dark }
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), null)
        ).also { addCloseable(SETTINGS_KEY, it) }.flow

private const val SETTINGS_KEY = "app.startup.SettingsViewModel.settings"

private class SettingsFlagHolder(val flow: StateFlow<Boolean?>) : AutoCloseable {
    override fun close() = Unit
}

/** Stores whether the user unlocks with the fingerprint (MainActionHandler#5). */
suspend fun SettingsViewModel.setBiometry(enabled: Boolean) {
    AuthorizedStateCollector(enabled, this).collect()
}
