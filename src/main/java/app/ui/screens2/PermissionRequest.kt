/*
 * Acts as a click handler that checks the requested permissions at the moment it runs, then
 * chooses one of three outcomes. Granted permissions are reported at once. Otherwise the activity
 * decides whether a rationale is shown first, and if not, the launcher starts the system request.
 * The launcher delivers the system's answer to its own result callback, not back through this
 * method.
 */
package app.ui.screens2

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.app.ActivityCompat
import app.logging.LoggerHolder
import app.navigation.NavigateBackAction
import app.permissions.hasPermissions
import app.startup.MainActionHandler
import polis.app.callrecorder.ui.main.MainActivity

/**
 * Reports success when all permissions are already held. Otherwise it either runs onShowRationale or
 * launches the system request.
 */
class PermissionRequest(
    private val context: Context,
    private val permissions: Array<String>,
    private val onResult: MainActionHandler,
    private val activity: MainActivity?,
    private val onShowRationale: NavigateBackAction,
    private val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
) : () -> Unit {
    override fun invoke(
    ) {
        // The check runs on each invoke, so a permission granted after construction is seen on the
        // next click.
        val permissionsGranted = hasPermissions(
            context,
            *permissions,
        )
        when (permissionsGranted) {
            true -> {
                LoggerHolder.logger.log()
                onResult(true)
            }
            false -> {
                // With a null activity the rationale check is skipped and needsRationale becomes
                // false. The request is then launched directly.
                val needsRationale = activity?.let { mainActivity ->
                    permissions.any { permission ->
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            mainActivity,
                            permission,
                        )
                    }
                } ?: false
                when (needsRationale) {
                    // When any permission needs a rationale, onShowRationale runs instead of the
                    // request, and onResult is not called.
                    true -> {
                        onShowRationale()
                        LoggerHolder.logger.log()
                    }
                    false -> {
                        // This path does not call onResult. The outcome arrives through the
                        // callback tied to the launcher.
                        this
                            .launcher
                            .launch(
                                permissions,
                            )
                    }
                }
            }
        }
    }
}
