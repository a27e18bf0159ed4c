package app.encoder

import android.content.Context
import app.callback.RecorderCallback
import app.notification.NotificationHelper

/** The encoding thread of an [OtherFormatRecorder]; [stopped] under [lock] ends it. Its encoders are not in the build yet. */
class OtherFormatWorker(
    val audioSource: Int,
    val recorder: OtherFormatRecorder,
    val callback: RecorderCallback,
    val context: Context,
    val notifier: NotificationHelper,
    val format: String,
) {
    val lock = Any()
    var running = false
    var stopped = false
}
