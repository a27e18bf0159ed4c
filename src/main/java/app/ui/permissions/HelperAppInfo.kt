package app.ui.permissions

import android.content.Context
import android.content.pm.PackageInfo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.pm.PackageInfoCompat
import app.recording3.ButtonLabelContent
import app.recording3.HelperScreenContent
import app.startup.MainActionHandler
import app.ui.screens2.ActionCallbacks

/** The separately installed helper app (it records calls itself; PhoneCallReceiver then stands aside). */
const val HELPER_PACKAGE = "polis.app.callrecorder.unlimited"

/**
 * The helper app's state: null when it is not installed, otherwise whether it is outdated, that is
 * older (a lower version code) than this app.
 */
fun helperAppOutdated(context: Context): Boolean? {
    val packages = context.packageManager.getInstalledPackages(0)
    val helper: PackageInfo = packages.firstOrNull { it.packageName == HELPER_PACKAGE } ?: return null
    val own = context.packageManager.getPackageInfo(context.packageName, 0)
    return PackageInfoCompat.getLongVersionCode(helper) < PackageInfoCompat.getLongVersionCode(own)
}

/**
 * The "Call Recorder Helper" info on the permission screen: shown while the helper app is installed
 * (HelperScreenContent.header); when it is outdated, the note and the "update" button, which opens
 * the helper's FAQ and answers false to [onResult] (ActionCallbacks#1).
 */
@Composable
fun HelperAppInfo(onResult: MainActionHandler) {
    val context = LocalContext.current
    val outdated = helperAppOutdated(context) ?: return
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HelperScreenContent.header()
        if (outdated) {
            HelperScreenContent.outdated()
            Button(onClick = ActionCallbacks(context, 1, onResult)) { ButtonLabelContent.update(this) }
        }
    }
}
