package polis.app.callrecorder.ui.main

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.lifecycleScope
import app.notification.NotificationHelper
import app.settings.CallRecordingSettings
import app.startup.MainUiState
import app.ui.SendFeedbackCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The activity's content for a lock state (renderContent) in its compiled shape, as
 * MainContentLambda#0 calls it: [darkTheme] is the root's dark-theme flag.
 */
fun MainActivity.MainScreen(state: MainUiState, darkTheme: Boolean?, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { renderContent(state, darkTheme) }
    @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** The same content under the name its restart lambda (ComposeLambdaHandler#0) uses. */
fun MainActivity.MainContent(state: MainUiState, darkTheme: Boolean?, composer: Composer, changed: Int) =
    MainScreen(state, darkTheme, composer, changed)

/**
 * Makes sure the app's notification channel exists (NotificationHelper creates it when built;
 * creating it again with the same id keeps the user's settings for it).
 */
fun NotificationHelper.createNotificationChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            "notification_chanel",
            application.getString(polis.app.callrecorder.R.string.app_name),
            NotificationManager.IMPORTANCE_DEFAULT,
        )
        channel.enableLights(true)
        channel.enableVibration(true)
        manager.createNotificationChannel(channel)
    }
}

/** Sends the rating and written feedback by mail (SubmitFeedbackAction). */
object MainActivityRecordingHelper {
    /**
     * Builds the feedback report (device, [rating], recording [settings], [message]) and opens the
     * mail chooser, in the activity's lifecycle scope. Without an activity nothing is sent.
     */
    @Suppress("UNCHECKED_CAST")
    fun submit(activity: MainActivity?, settings: CallRecordingSettings, rating: Int, message: String) {
        if (activity == null) return
        val send = SendFeedbackCoroutine(activity, rating, settings, message, null) as suspend CoroutineScope.() -> Unit
        activity.lifecycleScope.launch(block = send)
    }
}
