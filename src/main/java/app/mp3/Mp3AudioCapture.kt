package app.mp3

import android.content.Context
import app.notification.NotificationHelper
import app.recorder.CallRecordingThread

/** Reads the call audio for an mp3 recording and hands each chunk to its [sink], the encoder. */
class Mp3AudioCapture(audioSource: Int, context: Context, notification: NotificationHelper) :
    CallRecordingThread(audioSource, context, notification) {

    /** Samples read per pass; starts at the recorder's minimum buffer. */
    var readSize: Int
        get() = bufferSize
        set(value) { bufferSize = value }

    var sink: AudioSink?
        get() = audioSink
        set(value) { audioSink = value }

    init {
        bufferSize = minBufferSize
    }
}
