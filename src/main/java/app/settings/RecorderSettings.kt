/*
 * Stores the app's settings in two places: a Preferences DataStore holds flags and strings, and a
 * typed DataStore serialized by CallRecordingSettingsSerializer holds the recording settings. Each
 * preference is exposed as a Flow that picks one key from the whole preference map and drops
 * repeats. Collectors therefore react only to changes of that value and see null until it is first
 * written. setRecordingEnabled and saveRecordingSettings write locally first. If the helper
 * package is installed, they then send the same values to that app's content provider through
 * ContentResolver.call.
 */
package app.settings

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.data.CallRecordingSettingsSerializer
import app.domain.AppThemeRepository
import app.domain.RecordingSettingsRepository
import app.domain.RecordingStateRepository
import app.domain.SecurityRepository
import app.domain.StorageRepository
import app.recording.CallRecordingSettings
import app.theme.AppTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class RecorderSettings(val context: Context) :
    AppThemeRepository,
    RecordingSettingsRepository,
    SecurityRepository,
    RecordingStateRepository,
    StorageRepository {

    /**
     * The string names are the keys on disk. Renaming one makes values stored under the old name
     * unreadable.
     */
    val appThemeKey = stringPreferencesKey("app_theme")
    val enableRecordingKey = booleanPreferencesKey("enable_recording")
    val runCountKey = intPreferencesKey("run_count")
    val useExternalPlayerKey = booleanPreferencesKey("use_external_player")
    val showCallRecorderHelperInfoKey = booleanPreferencesKey("show_call_recorder_helper_info")
    val cleanStorageIntervalKey = stringPreferencesKey("clean_storage_interval")
    /**
     * ErrorNotificationJob writes this key directly through settingsDataStore, so
     * isLastRecordingSuccessful sees its false.
     */
    val isLastRecordingSuccessfulKey = booleanPreferencesKey("isLastRecordingSuccessful")
    val firstRunSetRecordingSettingsKey = booleanPreferencesKey("first_run_set_recording_settings")
    val showIgnoreBatteryOptimisationKey = booleanPreferencesKey("show_ignore_battery_optimisation")
    val passcodeKey = stringPreferencesKey("passcode")
    val useBiometricAuthKey = booleanPreferencesKey("use_biometric_auth")

    /**
     * The typed store is keyed by this file name and is created on first access. The serializer
     * converts between the file and CallRecordingSettings.
     */
    private val Context.recordingSettingsDataStore: DataStore<CallRecordingSettings> by dataStore(
        fileName = "recording_settings",
        serializer = CallRecordingSettingsSerializer()
    )

    /**
     * Unlike the preference flows below, this passes the store's data straight through, with no
     * key mapping or distinctUntilChanged.
     */
    val recordingSettings: Flow<CallRecordingSettings> = context.recordingSettingsDataStore.data

    /**
     * For example, writing enable_recording re-emits the whole preference map to every flow here.
     * appTheme's distinctUntilChanged drops that emission because the theme value did not change.
     */
    val appTheme: Flow<String?> =
        context.settingsDataStore.data.map { it[appThemeKey] }.distinctUntilChanged()
    val enableRecording: Flow<Boolean?> =
        context.settingsDataStore.data.map { it[enableRecordingKey] }.distinctUntilChanged()
    val useExternalPlayer: Flow<Boolean?> =
        context.settingsDataStore.data.map { it[useExternalPlayerKey] }.distinctUntilChanged()
    val showCallRecorderHelperInfo: Flow<Boolean?> =
        context.settingsDataStore.data.map { it[showCallRecorderHelperInfoKey] }.distinctUntilChanged()
    val cleanStorageInterval: Flow<String?> =
        context.settingsDataStore.data.map { it[cleanStorageIntervalKey] }.distinctUntilChanged()
    val isLastRecordingSuccessful: Flow<Boolean?> =
        context.settingsDataStore.data.map { it[isLastRecordingSuccessfulKey] }.distinctUntilChanged()
    val firstRunSetRecordingSettings: Flow<Boolean?> =
        context.settingsDataStore.data.map { it[firstRunSetRecordingSettingsKey] }.distinctUntilChanged()
    val showIgnoreBatteryOptimisation: Flow<Boolean?> =
        context.settingsDataStore.data.map { it[showIgnoreBatteryOptimisationKey] }.distinctUntilChanged()
    val passcode: Flow<String?> =
        context.settingsDataStore.data.map { it[passcodeKey] }.distinctUntilChanged()
    val biometricUse: Flow<Boolean?> =
        context.settingsDataStore.data.map { it[useBiometricAuthKey] }.distinctUntilChanged()

    /**
     * The local write happens first, so the flag changes even when the helper app is missing or
     * its provider call fails.
     */
    suspend fun setRecordingEnabled(isRecordingEnabled: Boolean) {
        context.settingsDataStore.edit { settings ->
            settings[enableRecordingKey] = isRecordingEnabled
        }
        logger.debug()
        // Mirror the switch into the separately installed helper app, if present
        if (context.isAppInstalledViaPackageList("polis.app.callrecorder.unlimited")) {
            val bundle = Bundle()
            bundle.putBoolean("EnableRecording", isRecordingEnabled)
            val uri = Uri.parse("content://polis.app.callrecorder.unlimited.provider.RecordingContentProvider/enable_recording/")
            try {
                // The method name and bundle keys must match what the helper app's provider
                // expects. An IllegalArgumentException, which ContentResolver.call throws for an
                // unknown provider, is logged and swallowed; other exceptions propagate to the
                // caller.
                val result = context.contentResolver.call(uri, "enableRecording", null, bundle)
                result?.getBoolean("enableRecording")
                logger.debug()
            } catch (e: IllegalArgumentException) {
                e.fillInStackTrace()
                logger.warn()
            }
        }
    }

    suspend fun saveRecordingSettings(callRecordingSettings: CallRecordingSettings) {
        // updateData here ignores the current value and replaces the whole stored object with the
        // argument.
        context.recordingSettingsDataStore.updateData { callRecordingSettings }
        logger.debug()
        if (context.isAppInstalledViaPackageList("polis.app.callrecorder.unlimited")) {
            val settings = Bundle()
            // Only these four fields are sent to the helper app; any other settings stay local.
            settings.putString("FileFormat", callRecordingSettings.fileFormatExtension)
            settings.putInt("AudioSource", callRecordingSettings.audioSource)
            settings.putFloat("CallDelayIn", callRecordingSettings.callDelayIn)
            settings.putFloat("CallDelayOut", callRecordingSettings.callDelayOut)
            val uri = Uri.parse("content://polis.app.callrecorder.unlimited.provider.RecordingContentProvider/recording_settings/")
            try {
                val result = context.contentResolver.call(uri, "saveRecordingSettings", null, settings)
                result?.getBoolean("saveRecordingSettings")
                logger.debug()
            } catch (e: IllegalArgumentException) {
                e.fillInStackTrace()
                logger.warn()
            }
        }
    }

    /**
     * The theme is stored by its toString(), so appTheme emits that string and readers must parse
     * the same form.
     */
    suspend fun saveAppTheme(theme: AppTheme) {
        context.settingsDataStore.edit { settings ->
            settings[appThemeKey] = theme.toString()
        }
        logger.debug()
        if (context.isAppInstalledViaPackageList("polis.app.callrecorder.unlimited")) {
            val themeSetting = Bundle()
            themeSetting.putString("AppTheme", theme.toString())
            val themeUri = Uri.parse("content://polis.app.callrecorder.unlimited.provider.RecordingContentProvider/theme/")
        }
    }
}
