package app.startup

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.core.view.WindowCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import permission.hasPermissions
import permission.permissions
import polis.app.callrecorder.ui.main.MainActivity
import kotlin.coroutines.Continuation

/** The lock screen's fingerprint key: the existing merged ()->Unit lambda over MainActivity (kind 2 shows the fingerprint prompt). */
typealias MainActivityHandler = ActivityActionHandler

/** The lock screen's and the permission screen's result: the existing merged (Any)->Unit lambda over MainActivity (6 authorizes, 7 sets the permission flag). */
typealias MainActivityAction = MainActionHandler

/**
 * LaunchedEffect body while the permission flag is still unknown (MainContentLambda#0): checks the
 * app's runtime permissions and stores the answer in the view model (setPermissionGranted writes
 * isPermissionGranted), which moves the gate on to the permission screen or the lock.
 */
class MainActivityStartup(
    val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.setPermissionGranted(activity.hasPermissions(*permissions))
    }
}

/**
 * LaunchedEffect body of the activity's root (MainScreenLambda#0): follows the dark-theme flag and
 * gives the system bars icons that read on it (dark icons on the light theme).
 */
class MainLaunchedEffect(
    val activity: MainActivity,
    val darkTheme: State<Boolean?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { darkTheme.value }.filterNotNull().collect { dark ->
            val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            controller.isAppearanceLightStatusBars = !dark
            controller.isAppearanceLightNavigationBars = !dark
        }
    }
}
