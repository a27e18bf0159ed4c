package app.ui.helpers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.navigation.NavigateBackAction
import app.navigation.NavigateUpFunction
import app.settings.CallRecordingSettings
import app.startup.ActivityActionHandler
import app.ui.compose.BackTopBar
import app.ui.compose.runComposable
import app.ui.feedback.audioSourceLabels
import polis.app.callrecorder.R

/**
 * The recording settings in short, read only: a back arrow ([onBack]) over the format, the audio
 * source and the two start delays.
 */
@Composable
fun RecordingSettingsSummary(settings: CallRecordingSettings, onBack: () -> Unit) {
    val source = audioSourceLabels.firstOrNull { it.first == settings.audioSource }
    Column(Modifier.fillMaxWidth()) {
        BackTopBar(stringResource(R.string.recording_settings), onBack)
        ListItem(headlineContent = { Text(stringResource(R.string.select_file_format)) }, supportingContent = { Text(settings.fileFormat) })
        ListItem(
            headlineContent = { Text(stringResource(R.string.select_audio_source)) },
            supportingContent = { Text(if (source != null) stringResource(source.second) else settings.audioSource.toString()) },
        )
        ListItem(
            headlineContent = { Text(stringResource(R.string.number_of_seconds)) },
            supportingContent = { Text("${settings.primarySeconds} / ${settings.secondarySeconds}") },
        )
    }
}

/**
 * The pass-code screens' top bar: a back arrow that runs [navigateUp], and a fingerprint action
 * ([onFingerprint], the fingerprint confirmation).
 */
@Composable
fun PasscodeTopBar(navigateUp: () -> Unit, onFingerprint: () -> Unit) {
    BackTopBar(stringResource(R.string.passcode), navigateUp) {
        IconButton(onClick = onFingerprint) {
            Icon(Icons.Filled.Lock, contentDescription = stringResource(R.string.use_fingerprint))
        }
    }
}

/** R8-merged holder: the recording settings summary and the pass-code top bar. */
object PasscodeLayout {
    /** [RecordingSettingsSummary] in its compiled shape (ParamActionLambda#3). */
    fun RecordingOptionsContent(settings: CallRecordingSettings, back: NavigateBackAction, composer: Composer, changed: Int) =
        runComposable(composer, changed) { RecordingSettingsSummary(settings) { back() } }

    /** [PasscodeTopBar] in its compiled shape (ParamActionLambda#9). */
    fun UpNavigationContent(navigateUp: NavigateUpFunction, onFingerprint: ActivityActionHandler, composer: Composer, changed: Int) =
        runComposable(composer, changed) { PasscodeTopBar({ navigateUp() }, { onFingerprint() }) }
}
