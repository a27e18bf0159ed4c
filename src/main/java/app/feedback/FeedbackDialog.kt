package app.feedback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.Modifier
import app.navigation.NavActionHandler
import app.settings.CallRecordingSettings
import app.ui.compose.BackTopBar
import app.ui.compose.runComposable
import app.ui.feedback.RecordingSettingsList
import app.recording.ui.RecordingViewModel
import app.recordingsettings.RecordingSettingsBack
import app.recordingsettings.RecordingViewModelHolder
import app.recordingsettings.SetRecordingEnabled
import app.ui.compose.RecordingSwitchRow
import app.ui.navigation.NavigationActionHandler
import androidx.compose.ui.res.stringResource
import polis.app.callrecorder.R

/** The text field of the text-input dialog: [text], edits go to [onValueChange]. */
@Composable
fun DialogTextField(text: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(value = text, onValueChange = onValueChange, singleLine = true, modifier = Modifier.fillMaxWidth())
}

/**
 * The recording settings screen: a top bar whose back arrow, and the Recording switch (the drawer's
 * setting), go to onRecordAction (NavigationActionHandler kind 7) with the recording view model's
 * holder; below the switch the settings list (each row opens its picker through [handler]).
 */
@Composable
fun RecordingSettingsScreen(settings: CallRecordingSettings, handler: NavActionHandler) {
    val recording: RecordingViewModel = hiltViewModel()
    val recordAction = remember(recording, handler) {
        NavigationActionHandler(handler.navController, 7, RecordingViewModelHolder(recording.viewModelScope) {
            recording.setRecordingEnabledUseCase.repository.setRecordingEnabled(it)
        })
    }
    Scaffold(topBar = { BackTopBar(stringResource(R.string.recording_settings), { recordAction(RecordingSettingsBack) }) }) { padding ->
        Column(Modifier.padding(padding)) {
            RecordingSwitchRow(recording, stringResource(R.string.recording)) { recordAction(SetRecordingEnabled(it)) }
            RecordingSettingsList(PaddingValues(), settings, handler)
        }
    }
}

/** R8-merged holder: the text-input field and the recording settings screen. */
object FeedbackDialog {
    /** [DialogTextField] in its compiled shape (ParamActionLambda#1). */
    fun FeedbackContent(text: String, onValueChange: (String) -> Unit, composer: Composer, changed: Int) =
        runComposable(composer, changed) { DialogTextField(text, onValueChange) }

    /** [app.feedback.RecordingSettingsScreen] in its compiled shape (ParamActionLambda#7). */
    fun RecordingSettingsScreen(settings: CallRecordingSettings, handler: NavActionHandler, composer: Composer, changed: Int) =
        runComposable(composer, changed) { app.feedback.RecordingSettingsScreen(settings, handler) }
}
