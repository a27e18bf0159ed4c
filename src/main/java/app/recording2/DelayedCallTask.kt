package app.recording2

import android.content.Context
import polis.app.callrecorder.data.call.PhoneCallReceiver

/** Starts the recording of the current call once the start delay has passed: kind 0 outgoing, 1 incoming. */
class DelayedCallTask(
    private val receiver: PhoneCallReceiver,
    private val context: Context,
    private val kind: Int,
) : Runnable {
    override fun run() = receiver.startRecording(context, PhoneCallReceiver.lastNumber, kind == 0)
}
