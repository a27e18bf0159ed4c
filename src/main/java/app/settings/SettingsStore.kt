package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.theme.AppTheme
import app.theme.DefaultTheme
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.CoroutineContext

/** The preferences store that holds RecorderSettings' single keys. */
val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/** True when the package is among the installed ones this app can see. */
fun Context.isAppInstalledViaPackageList(packageName: String): Boolean =
    packageManager.getInstalledPackages(0).any { it.packageName == packageName }

// RecorderSettings' members under the names its callers use. Recording is on, and the last
// recording counts as successful, until the user or a recording says otherwise.
val RecorderSettings.recordingEnabledFlow: Flow<Boolean> get() = enableRecording.map { it ?: true }
val RecorderSettings.recordingEnabled: Flow<Boolean> get() = recordingEnabledFlow
val RecorderSettings.lastRecordingStatus: Flow<Boolean> get() = isLastRecordingSuccessful.map { it ?: true }
val RecorderSettings.settings: Flow<CallRecordingSettings> get() = recordingSettings
val RecorderSettings.themeFlow: Flow<AppTheme>
    get() = appTheme.map { name -> AppTheme.entries.firstOrNull { it.toString() == name } ?: DefaultTheme }
/** The clean-storage interval in days; 0 while none is chosen. */
val RecorderSettings.cleanStorageIntervalFlow: Flow<Int>
    get() = cleanStorageInterval.map { it?.toIntOrNull() ?: 0 }
val RecorderSettings.externalPlayerFlow: Flow<Boolean> get() = useExternalPlayer.map { it ?: false }
val RecorderSettings.dispatchers: CoroutineDispatcher get() = Dispatchers.IO

/** Stores whether a tapped record opens in an external player app; RecordingsViewModel reads it back. */
suspend fun RecorderSettings.setUseExternalPlayer(enabled: Boolean) {
    context.settingsDataStore.edit { it[useExternalPlayerKey] = enabled }
}

/** Records whether the last recording could be saved; RecordingSaver reads it back. */
suspend fun RecorderSettings.setLastRecordingStatus(isSuccessful: Boolean) {
    context.settingsDataStore.edit { it[isLastRecordingSuccessfulKey] = isSuccessful }
}

/** Settings are written off the main thread. */
object CoroutineHelper {
    fun dispatcherFor(context: Context): CoroutineDispatcher = Dispatchers.IO
}

object SettingsDispatchers {
    fun contextFor(dispatcher: CoroutineDispatcher): CoroutineContext = dispatcher
}

/** Stores the chosen clean-storage interval (days) under clean_storage_interval. */
class SaveIntervalBlock(
    val days: Int,
    val settings: RecorderSettings,
    val unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settings.context.settingsDataStore.edit { it[settings.cleanStorageIntervalKey] = days.toString() }
    }
}
