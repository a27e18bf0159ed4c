package app.passcode.entry

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.PassCodeActionHandler
import app.passcode.NewPasscodeContent
import app.passcode.PassCodeUiState
import app.passcode.SavePasscode
import app.passcode.SetBiometricAuth
import app.passcode.ShowErrorDialog
import polis.app.callrecorder.R

/**
 * The pass-code settings screen while a pass code is set: the fingerprint switch (sends
 * [SetBiometricAuth]), Delete to remove the code (an empty [SavePasscode]) and the pad to set a
 * new code in its place (sends [SavePasscode]).
 */
@Composable
fun PassCodeEntryContent(
    modifier: Modifier,
    state: PassCodeUiState,
    onEvent: (Any) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.use_fingerprint), modifier = Modifier.weight(1f))
            Switch(
                checked = state.useBiometricAuth,
                onCheckedChange = { onEvent(SetBiometricAuth(it)) },
            )
        }
        TextButton(onClick = { onEvent(SavePasscode("")) }, modifier = Modifier.padding(horizontal = 8.dp)) {
            Text(stringResource(R.string.delete))
        }
        NewPasscodeContent(
            Modifier,
            onSave = { code -> onEvent(SavePasscode(code)) },
            onMismatch = { text -> onEvent(ShowErrorDialog(text)) },
        )
    }
}

/** R8-merged holder: the pass-code settings screen while a pass code is set. */
object PassCodeEntryScreen {
    fun content(
        innerPadding: androidx.compose.foundation.layout.PaddingValues, state: PassCodeUiState,
        handler: PassCodeActionHandler, composer: Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            PassCodeEntryContent(Modifier.padding(innerPadding), state) { event -> handler.invoke(event) }
        }
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
