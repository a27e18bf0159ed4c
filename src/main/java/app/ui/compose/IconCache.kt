package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.storage.CleanStorage
import app.ui.navigation.NavigationActionHandler
import app.ui.settings.NumberSettingItem
import app.uistate.UiState
import app.viewmodel.RecordingViewModel
import android.text.format.Formatter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import polis.app.callrecorder.R

/**
 * The storage screen's body: how many recordings there are and the space they take (a spinner
 * while that loads), and the clean-storage interval in days; a new interval goes to [handler] as
 * CleanStorage(days).
 */
@Composable
fun StorageInfoContent(padding: PaddingValues, state: UiState, handler: NavigationActionHandler) {
    Column(Modifier.fillMaxSize().padding(padding)) {
        if (state.isLoading) {
            CircularProgressIndicator(Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
        } else {
            ListItem(
                headlineContent = { Text(stringResource(R.string.recordings_count, state.recordingCount)) },
                supportingContent = { Text(Formatter.formatShortFileSize(LocalContext.current, state.totalSize)) },
            )
        }
        NumberSettingItem(
            stringResource(R.string.delete_recordings_older_than),
            if (state.cleanStorageInterval == 0) stringResource(R.string.never) else stringResource(R.string.days, state.cleanStorageInterval),
            state.cleanStorageInterval,
            {},
            { days -> handler.invoke(CleanStorage(days)) },
        )
    }
}

/**
 * A row with [label] and a switch showing whether recording is on ([viewModel]'s flag); a flip
 * goes to [onCheckedChange].
 */
@Composable
fun RecordingSwitchRow(viewModel: RecordingViewModel, label: String, onCheckedChange: (Boolean) -> Unit) {
    val enabled by viewModel.recordingEnabled.collectAsState(initial = true)
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked = enabled, onCheckedChange = onCheckedChange)
    }
}

/** R8-merged holder: the storage body and the recording switch row. */
object IconCache {
    /** [StorageInfoContent] in its compiled shape (ComposeSlotRenderer#3, ComposableContentLambda#2). */
    fun uiStateContent(padding: PaddingValues, state: UiState, handler: NavigationActionHandler, composer: Composer, changed: Int) =
        runComposable(composer, changed) { StorageInfoContent(padding, state, handler) }

    /**
     * [RecordingSwitchRow] in its compiled shape (ComposableContentLambda#5). The leading Int is the
     * lambda's own changed bits, which the row does not need; [onValueChange] takes the new Boolean.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun valueSelector(
        flags: Int,
        viewModel: RecordingViewModel,
        label: String,
        onValueChange: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer, changed) {
        RecordingSwitchRow(viewModel, label) { checked -> (onValueChange as (Boolean) -> Any?)(checked) }
    }
}
