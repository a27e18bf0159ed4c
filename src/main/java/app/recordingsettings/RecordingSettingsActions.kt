package app.recordingsettings

import kotlinx.coroutines.CoroutineScope

/** Events of the recording settings screen (handled by app.ui.navigation.onRecordAction). */
sealed interface RecordingSettingsAction

data object RecordingSettingsBack : RecordingSettingsAction

data class SetRecordingEnabled(val enabled: Boolean) : RecordingSettingsAction

/** The recording switch's scope and writer (from app.recording.ui.RecordingViewModel). */
class RecordingViewModelHolder(
    val viewModelScope: CoroutineScope,
    val setEnabled: suspend (Boolean) -> Unit,
)
