package app.callback

import app.recording2.CallRecorder

/** Finishes a recording of the other formats for its [recorder]. */
class RecorderCallback(val recorder: CallRecorder)
