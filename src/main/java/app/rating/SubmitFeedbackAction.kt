/*
 * Click handler that reads the rating and feedback text at the moment of the click. It passes
 * them, together with the activity and settings, to MainActivityRecordingHelper.submit and then
 * runs onDone.
 */
package app.rating

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.recording.ui.CallRecordingSettings
import polis.app.callrecorder.ui.main.MainActivity
import polis.app.callrecorder.ui.main.MainActivityRecordingHelper

class SubmitFeedbackAction(
    private val activity: MainActivity?,
    private val recordingSettings: CallRecordingSettings,
    private val onDone: () -> Unit,
    private val ratingState: MutableIntState,
    private val feedbackMessage: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val rating = ratingState.intValue
        val message = feedbackMessage.value
        MainActivityRecordingHelper.submit(activity, recordingSettings, rating, message)
        // onDone runs only after submit returns normally, so an exception from submit leaves it
        // uncalled.
        onDone()
    }
}
