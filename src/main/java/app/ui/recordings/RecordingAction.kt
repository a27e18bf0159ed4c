package app.ui.recordings

import app.recordingsettings.RecordingSettingsAction
import app.recordingsettings.RecordingSettingsBack

/** Events of the recording settings screen under their screen's name. */
object RecordingAction {
    /** Close the screen. */
    val CLOSE: RecordingSettingsAction = RecordingSettingsBack
}
