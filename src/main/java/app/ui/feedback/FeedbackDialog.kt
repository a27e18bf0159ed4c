package app.ui.feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.NavActionHandler
import app.navigation.NavigateBackAction
import app.records.CallRecord
import app.settings.CallRecordingSettings
import app.ui.compose.BackTopBar
import app.ui.compose.runComposable
import app.ui.navigation.NavigationActionHandler
import navroutes.AudioSourceRoute
import navroutes.FileFormatRoute
import navroutes.PrimarySecondsRoute
import navroutes.SecondarySecondsRoute
import app.settings.externalPlayerFlow
import app.settings.setUseExternalPlayer
import kotlinx.coroutines.launch
import polis.app.callrecorder.CallRecorderApplication
import polis.app.callrecorder.R

/** The audio sources the recorder offers, by MediaRecorder source number, with their label ids. */
val audioSourceLabels: List<Pair<Int, Int>> = listOf(
    1 to R.string.microphone,
    4 to R.string.voice_call,
    7 to R.string.communication,
    8 to R.string.remote_submix,
    10 to R.string.voice_performance,
    6 to R.string.voice_recognition,
)

/** One settings row: [title] over [value]; a click runs [onClick]. */
@Composable
fun SettingRow(title: String, value: String, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = { Text(value) },
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
    )
}

/**
 * The recording settings screen's body: audio source, file format and the two start delays, each
 * showing its current value. A click sends the route of its picker dialog to [handler].
 */
@Composable
fun RecordingSettingsList(padding: PaddingValues, settings: CallRecordingSettings, handler: NavActionHandler) {
    val source = audioSourceLabels.firstOrNull { it.first == settings.audioSource }
    Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
        SettingRow(
            stringResource(R.string.select_audio_source),
            if (source != null) stringResource(source.second) else settings.audioSource.toString(),
        ) { handler(AudioSourceRoute) }
        HorizontalDivider()
        SettingRow(stringResource(R.string.select_file_format), settings.fileFormat) { handler(FileFormatRoute) }
        HorizontalDivider()
        SettingRow(stringResource(R.string.incoming_call_delay, stringResource(R.string.number_of_seconds)), settings.primarySeconds.toString()) {
            handler(PrimarySecondsRoute)
        }
        HorizontalDivider()
        SettingRow(stringResource(R.string.outgoing_call_delay, stringResource(R.string.number_of_seconds)), settings.secondarySeconds.toString()) {
            handler(SecondarySecondsRoute)
        }
        HorizontalDivider()
        ExternalPlayerRow()
    }
}

/** The switch of use_external_player in the app's settings store: on, a tapped record opens in an external player. */
@Composable
fun ExternalPlayerRow() {
    val context = LocalContext.current
    val settings = remember(context) { (context.applicationContext as CallRecorderApplication).appComponent.recorderSettings.get() }
    val checked by settings.externalPlayerFlow.collectAsState(initial = false)
    val scope = rememberCoroutineScope()
    ListItem(
        headlineContent = { Text(stringResource(R.string.use_external_player)) },
        trailingContent = { Switch(checked, { enabled -> scope.launch { settings.setUseExternalPlayer(enabled) } }) },
    )
}

/**
 * The note screen: [record]'s note in a text field; Save sends the record with the new note to
 * [onSave] (which stores it and goes back), the back arrow runs [onBack].
 */
@Composable
fun NoteScreen(record: CallRecord, onBack: () -> Unit, onSave: (CallRecord) -> Unit) {
    var note by rememberSaveable(record.id) { mutableStateOf(record.note) }
    Scaffold(topBar = { BackTopBar(stringResource(R.string.note), onBack) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(record.name.ifEmpty { record.number })
            OutlinedTextField(
                value = note,
                onValueChange = { note = it },
                label = { Text(stringResource(R.string.note)) },
                modifier = Modifier.fillMaxWidth(),
                minLines = 3,
            )
            Button(onClick = { onSave(record.copy(note = note)) }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.save)) }
        }
    }
}

/** R8-merged holder: the recording settings body, the note screen and the about links. */
object FeedbackDialog {
    /** [RecordingSettingsList] in its compiled shape (ComposeSlotRenderer#2, ComposableContentLambda#1). */
    fun recordingSettingsContent(
        padding: PaddingValues,
        settings: CallRecordingSettings,
        handler: NavActionHandler,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer, changed) { RecordingSettingsList(padding, settings, handler) }

    /** [NoteScreen] in its compiled shape (ComposableContentLambda#4): saving goes to [handler] (onSaveDetail). */
    fun recordContent(
        record: CallRecord,
        back: NavigateBackAction,
        handler: NavigationActionHandler,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer, changed) { NoteScreen(record, { back() }) { handler.invoke(it) } }

    /** The links the about screen lists: (title's string id, address). */
    fun defaultOptions(): List<Pair<Int, String>> = listOf(
        R.string.help to "https://vendor.example/products/call-recorder/",
        R.string.terms_and_privacy_policy to "https://vendor.example/products/call-recorder/call-recorder-usage-terms-and-privacy-policy/",
    )
}
