package app.rating

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.datastore.preferences.core.edit
import app.settings.CallRecordingSettings
import app.settings.RecorderSettings
import app.settings.settingsDataStore
import app.startup.MainContentLambda
import app.startup.MainScreenLambda

/** The start on which the rate-me dialog is offered, once (the stored run_count; a guess: nothing else reads it). */
const val RATE_ME_RUN = 5

/** Counts this start in the store's run_count and returns the new count. */
suspend fun RecorderSettings.countRun(): Int {
    var count = 0
    context.settingsDataStore.edit { count = (it[runCountKey] ?: 0) + 1; it[runCountKey] = count }
    return count
}

/**
 * The rate-me dialog's host in the unlocked app: each start is counted (run_count) and on the
 * [RATE_ME_RUN]th the dialog opens; [settings] go with a written feedback.
 */
@Composable
fun RateMeHost(store: RecorderSettings, settings: CallRecordingSettings) {
    var counted by rememberSaveable { mutableStateOf(false) }
    var show by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (!counted) {
            counted = true
            show = store.countRun() == RATE_ME_RUN
        }
    }
    if (show) RateMeDialog(settings) { show = false }
}

/**
 * The rate-me dialog from its compiled pieces: the title (MainScreenLambda#2: "Rate me", "Feedback"
 * for 1 to 3 stars), the steps (MainContentLambda#2: stars; 1 to 3 stars the feedback field; 4 or 5
 * the stars and Play's in-app review, which closes the dialog when it ends or fails) and the
 * submit button for 1 to 3 stars (RatingScreenContent#0: the feedback mail). [onDone] closes it.
 */
@Composable
fun RateMeDialog(settings: CallRecordingSettings, onDone: () -> Unit) {
    val rating = remember { mutableIntStateOf(0) }
    val message = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDone,
        title = { MainScreenLambda(2, rating).invoke(currentComposer, 0) },
        text = { MainContentLambda(message, rating, onDone, 2).invoke(currentComposer, 0) },
        confirmButton = { RatingScreenContent(rating, settings, onDone, message, 0).invoke(currentComposer, 0) },
    )
}
