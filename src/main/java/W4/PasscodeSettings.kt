/*
 * Shows one row, a label and a switch for fingerprint unlock, inside a scaffold's padding, and
 * forwards each toggle to the handler as a SetBiometricAuth action. The u0_2 extension lets
 * callers that hold a Composer and a changed int run the same composable by casting a composable
 * lambda to a two-argument function.
 */
package W4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.passcode.SetBiometricAuth
import polis.app.callrecorder.R

/**
 * A scaffold's content with the fingerprint switch ([enabled] = fingerprint unlock on); turning it
 * sends SetBiometricAuth to [handler] (ActionButtonContent#1).
 */
@Composable
fun FingerprintSettingContent(innerPadding: PaddingValues, enabled: Boolean, handler: E8.h) {
    // The scaffold's padding is applied before fillMaxWidth, so the column fills the width left
    // inside that padding.
    Column(Modifier.padding(innerPadding).fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the label all the width the switch does not take, which pushes the
            // switch to the row's end.
            Text(stringResource(R.string.use_fingerprint), modifier = Modifier.weight(1f))
            // The switch does not flip itself: the new value only goes out as
            // SetBiometricAuth(it), so the switch changes on screen only when the caller passes a
            // new enabled.
            Switch(checked = enabled, onCheckedChange = { handler.invoke(SetBiometricAuth(it)) })
        }
    }
}

/** [FingerprintSettingContent] in its compiled shape. */
fun u0_2.f(innerPadding: PaddingValues, enabled: Boolean, handler: E8.h, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { FingerprintSettingContent(innerPadding, enabled, handler) }
    // Only bit 0 (force) of changed is passed on, because the other bits describe this function's
    // own arguments.
    @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, changed and 1)
}
