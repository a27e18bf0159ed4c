/*
 * Draws two settings pages in Compose: a read-only summary of the recording settings under a back
 * bar, and a fingerprint switch with an OK button. The RecordingDialog entry points are plain
 * functions that receive a Composer and change flags from their caller. Each one wraps its page in
 * a composable lambda and runs it with those arguments. Both pages close through the back action
 * they are given.
 */
package app.recording.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.NavigateBackAction
import app.settings.CallRecordingSettings
import app.startup.MainActionHandler
import polis.app.callrecorder.R

/** Contents of the recording settings pages (called from ParamActionLambda with its composer). */
object RecordingDialog {

    /** The recording settings summary under a back bar. */
    fun RecordingSettingsContent(settings: CallRecordingSettings, back: NavigateBackAction, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { RecordingSettingsSummary(settings, back) }
        // A composable lambda takes the composer and the change flags as its two call arguments,
        // so this cast lets a plain function run the page inside the caller's composition.
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** The fingerprint switch with an OK button that closes the page. */
    fun MainActionContent(handler: MainActionHandler, back: NavigateBackAction, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { FingerprintSwitch(handler, back) }
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/**
 * TopAppBar is marked experimental in Material3, so its use must be opted into.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecordingSettingsSummary(settings: CallRecordingSettings, back: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        TopAppBar(
            title = { Text(stringResource(R.string.recording_settings)) },
            navigationIcon = {
                IconButton(onClick = back) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            },
        )
        // The format is shown as stored, so the default settings show 3gp.
        ListItem(headlineContent = { Text(stringResource(R.string.select_file_format)) }, supportingContent = { Text(settings.fileFormat) })
        // This is the raw audio source number, so the default settings show 7.
        ListItem(headlineContent = { Text(stringResource(R.string.select_audio_source)) }, supportingContent = { Text(settings.audioSource.toString()) })
        // Floats print with a decimal, so delays of 2.5 and 0 show as "2.5 / 0.0", incoming first
        // and outgoing second.
        ListItem(headlineContent = { Text(stringResource(R.string.number_of_seconds)) }, supportingContent = { Text("${settings.primarySeconds} / ${settings.secondarySeconds}") })
    }
}

@Composable
fun FingerprintSwitch(handler: MainActionHandler, back: () -> Unit) {
    // The switch starts off each time this page enters composition; it is not read back from
    // stored settings here.
    var checked by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weight lets the label fill the row, which pushes the switch to the end.
            Text(stringResource(R.string.use_fingerprint), Modifier.weight(1f))
            // The local state is updated first so the switch redraws, then the handler receives
            // the new value.
            Switch(checked = checked, onCheckedChange = { checked = it; handler(it) })
        }
        // The button only closes the page, because the switch has already reported every change.
        TextButton(onClick = back, modifier = Modifier.align(Alignment.End)) { Text(stringResource(R.string.ok)) }
    }
}
