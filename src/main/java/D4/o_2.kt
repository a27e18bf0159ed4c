package D4

import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.navigation.NavigateBackAction
import app.startup.MainActionHandler
import app.ui.permissions.PermissionsContent
import app.ui.screens2.ActionCallbacks
import app.ui.screens2.ButtonLabels
import app.navigation.findMainActivity
import app.ui.compose.ComposeHelpersKt
import polis.app.callrecorder.R

/**
 * The permission screen (MainContentLambda#0 while the permissions are missing): PermissionsContent
 * for the app's runtime permissions; when the system wants a rationale, a dialog that opens the
 * app's settings page (ActionCallbacks#0). The answer goes to [onResult].
 */
@Composable
fun PermissionScreen(onResult: MainActionHandler) {
    val activity = LocalContext.current.findMainActivity()
    var showRationale by remember { mutableStateOf(false) }
    Scaffold { innerPadding ->
        PermissionsContent(innerPadding, permission.permissions, onResult, NavigateBackAction { showRationale = true })
    }
    if (showRationale) {
        val close = NavigateBackAction { showRationale = false }
        AlertDialog(
            onDismissRequest = { showRationale = false },
            text = { Text(stringResource(R.string.grand_permissions)) },
            confirmButton = { TextButton(onClick = ActionCallbacks(activity, 0, close), content = ButtonLabels.ok) },
            dismissButton = { TextButton(onClick = { showRationale = false }, content = ButtonLabels.cancel) },
        )
    }
}

/** R8-merged holder: the permission screen and the contact-name lookup. */
object o_2 {
    /** [PermissionScreen] in its compiled shape. */
    fun f(onResult: MainActionHandler, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { PermissionScreen(onResult) }
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** The contact's name for [number], or the number (ComposeHelpersKt.getContactDisplayName). */
    fun u(context: Context, number: String): String = ComposeHelpersKt.getContactDisplayName(context, number)
}
