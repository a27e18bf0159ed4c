package D8

import androidx.compose.runtime.MutableState
import polis.app.callrecorder.ui.main.MainActivity
import polis.app.callrecorder.ui.main.MainActivityRecordingHelper

/**
 * The rating dialog's "submit" (MainContentLambda#1): sends the written feedback in [message]
 * with the recording [settings] by mail (MainActivityRecordingHelper), then [onDone].
 * [kind] 0 is the only one used.
 */
class h(
    private val activity: MainActivity?,
    private val settings: d8.c_2,
    private val onDone: () -> Unit,
    private val message: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        MainActivityRecordingHelper.submit(activity, settings, 0, message.value?.toString() ?: "")
        onDone()
    }
}

/** Labels of MainContentLambda's buttons. */
object c_2 {
    /** "SUBMIT" (the existing app.ui.SubmitTextButton). */
    val a: (androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Any? = app.ui.SubmitTextButton
}
