package app.ui.permissions

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.NavigateBackAction
import app.startup.MainActionHandler
import app.ui.screens2.ButtonLabels
import app.ui.screens2.PermissionRequest
import app.navigation.findMainActivity
import polis.app.callrecorder.R

/**
 * The permission screen's body: the app's name and the "grant permissions" button. The button runs
 * PermissionRequest: all already granted reports true to [onResult]; when the system wants a
 * rationale first [onShowRationale] runs (the caller explains and can open the settings page); otherwise
 * the system dialog asks, and its answer (all granted or not) goes to [onResult]. Below, the
 * helper app's info while the helper is installed.
 */
@Composable
fun PermissionsContent(
    paddingValues: PaddingValues,
    permissions: Array<String>,
    onResult: MainActionHandler,
    onShowRationale: NavigateBackAction,
) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        onResult(result.isNotEmpty() && result.values.all { it })
    }
    val request = PermissionRequest(context, permissions, onResult, context.findMainActivity(), onShowRationale, launcher)
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineSmall)
        Button(onClick = request, content = ButtonLabels.grantPermissions)
        HelperAppInfo(onResult)
    }
}
