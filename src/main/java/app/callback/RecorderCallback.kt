package app.callback

import app.recording2.CallRecorder

/** Finishes a recording of the other formats for its [recorder] once the file is closed. */
class RecorderCallback(val recorder: CallRecorder) {
    fun onFinished() = recorder.finishRecording()
}
