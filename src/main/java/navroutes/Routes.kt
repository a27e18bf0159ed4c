/*
 * Declares the settings graph's serializable routes, the composable contents shown for them, and a
 * dismiss action that pops the back stack. Each content class here wraps its body in
 * runComposable, passing the given composer and changed flags. Each builds its dialog or screen
 * around a new DismissAction on the same controller. MessageDialog runs its confirm action before
 * it dismisses, so OK both acts and closes. RecordingSettingsList opens the picker screens by
 * navigating to their route objects.
 */
package navroutes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.startup.ActivityActionHandler
import kotlinx.serialization.Serializable
import polis.app.callrecorder.R
import app.ui.compose.runComposable

/** The settings graph app.navigation2.NavHostContent builds. */
object AppGraph

// Its dialog routes.
@Serializable object RegistrationDialogRoute
/**
 * Like every route here, an object with no fields, so navigating to it carries no arguments.
 */
@Serializable object FactorRemovalDialogRoute
@Serializable object QuickCallDialogRoute
@Serializable object LocationDialogRoute
@Serializable object SavePatternDialogRoute

// Its screen routes: the recording settings list and its pickers.
@Serializable object AnimatedScreenRoute
/**
 * The four picker screens the settings list opens, then the list's own route.
 */
@Serializable object AudioSourceRoute
@Serializable object FileFormatRoute
@Serializable object PrimarySecondsRoute
@Serializable object SecondarySecondsRoute
@Serializable object SettingsRoute

/** Closes a dialog or screen of the graph: pops the back stack. */
class DismissAction(
    private val navController: NavHostController,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    /**
     * The Boolean from popBackStack is ignored, so a pop with nothing to pop does nothing more.
     */
    override fun invoke() {
        navController.popBackStack()
    }
}

/** A dialog with a title and OK, which closes it. */
@Composable
internal fun MessageDialog(title: String, onDismiss: () -> Unit, onConfirm: () -> Unit = onDismiss) {
    // Cancel and outside taps only call onDismiss; OK calls onConfirm first and then onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        confirmButton = { TextButton(onClick = { onConfirm(); onDismiss() }) { Text(stringResource(R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** Content of the QuickCall (3) and Location (4) dialog routes: a message dialog. */
class NavDialogContent(
    private val navController: NavHostController,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * The back-stack entry is not read, so both routes show the same dialog titled with the app
     * name.
     */
    override fun invoke(entry: NavBackStackEntry, composer: Composer, changed: Int) =
        runComposable(composer, changed) {
            // A new DismissAction is made on each composition; its kind argument has no effect.
            MessageDialog(stringResource(R.string.app_name), DismissAction(navController, 0))
        }
}

/** Content of the SavePattern dialog route: asks to use the fingerprint, OK runs [handler]. */
class HandlerDialogContent(
    private val navController: NavHostController,
    private val handler: ActivityActionHandler,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * The entry is not read; the dialog's text and actions are the same each time.
     */
    override fun invoke(entry: NavBackStackEntry, composer: Composer, changed: Int) =
        runComposable(composer, changed) {
            // On OK, handler runs before the dismiss pops this dialog.
            MessageDialog(stringResource(R.string.use_fingerprint), DismissAction(navController, 0), handler)
        }
}

/** Content of the Settings (7) and AnimatedScreen (8) routes: the recording settings list. */
class ScreenContent(
    private val navController: NavHostController,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Both routes render the same list, whichever entry opened them.
     */
    override fun invoke(entry: NavBackStackEntry, composer: Composer, changed: Int) =
        runComposable(composer, changed) { RecordingSettingsList(navController) }
}

/** Rows opening the audio source, file format and the two delay pickers. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecordingSettingsList(navController: NavHostController) {
    // The column fills the screen and stacks the app bar above the four picker rows.
    Column(Modifier.fillMaxSize()) {
        // The bar's back button pops the back stack, just as the dialogs' dismiss does.
        TopAppBar(
            title = { Text(stringResource(R.string.app_name)) },
            navigationIcon = {
                IconButton(onClick = DismissAction(navController, 0)) {
                    // The auto-mirrored arrow flips in right-to-left layouts.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
        )
        // Each row pushes its picker route onto the back stack; the picker's own dismiss pops back
        // here.
        ListItem(headlineContent = { Text(stringResource(R.string.select_audio_source)) },
            modifier = Modifier.clickable { navController.navigate(AudioSourceRoute) })
        ListItem(headlineContent = { Text(stringResource(R.string.select_file_format)) },
            modifier = Modifier.clickable { navController.navigate(FileFormatRoute) })
        // This row and the next have the same label but open different routes.
        ListItem(headlineContent = { Text(stringResource(R.string.number_of_seconds)) },
            modifier = Modifier.clickable { navController.navigate(PrimarySecondsRoute) })
        ListItem(headlineContent = { Text(stringResource(R.string.number_of_seconds)) },
            modifier = Modifier.clickable { navController.navigate(SecondarySecondsRoute) })
    }
}
