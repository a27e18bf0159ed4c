package app.recorder

import android.media.AudioRecord
import app.logging.LoggerHolder

/**
 * Runs a moment after the recorder started (with native hook [codec]): a recorder that is not
 * recording by then shows the error notification.
 */
class StartCheck(private val codec: Int, private val record: CallAudioRecord) : Runnable {
    override fun run() {
        if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            LoggerHolder.logger.log("Recording did not start, codec $codec")
            record.callRecNotification.launchErrorNotification()
        }
    }
}
