package app.startup

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.settings.settingsDataStore
import app.theme.AppTheme
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The dark-theme flag of the activity's root (MainScreenLambda#0): true for the dark theme, false
 * for the light one, null until the settings are read. One flow per view model, kept with it.
 */
val SettingsViewModel.darkTheme: StateFlow<Boolean?>
    get() = getCloseable<DarkThemeFlagHolder>(DARK_THEME_KEY)?.flow
        ?: DarkThemeFlagHolder(
            uiState.map<MainUiState, Boolean?> { it.theme == AppTheme.Dark }
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), null)
        ).also { addCloseable(DARK_THEME_KEY, it) }.flow

private const val DARK_THEME_KEY = "app.startup.SettingsViewModel.darkTheme"

private class DarkThemeFlagHolder(val flow: StateFlow<Boolean?>) : AutoCloseable {
    override fun close() = Unit
}

/** Stores whether the user unlocks with the fingerprint (MainActionHandler#5). */
suspend fun SettingsViewModel.setBiometry(enabled: Boolean) {
    AuthorizedStateCollector(enabled, this).collect()
}

/**
 * The pass-code page's SavePasscode: stores [code] under the key the lock reads at start
 * (GetPassCodeUseCase; an empty code removes it, so the app opens unlocked, and turns the
 * fingerprint off) and hands it to the lock screen's state for this run.
 */
fun SettingsViewModel.savePassCode(code: String) = viewModelScope.launch {
    val settings = passCodeUseCase.repository
    settings.context.settingsDataStore.edit {
        if (code.isEmpty()) it.remove(settings.passcodeKey) else it[settings.passcodeKey] = code
    }
    if (code.isEmpty()) setBiometry(false)
    uiStateFlow.update { it.copy(passCode = code) }
}
