// Stand-in for the app's JNI bridge to a native library that hooks a device's call audio on
// Android 7 and 8. That library is device code that can't run here; these calls only log.
package polis.app.callrecorder.codec

import android.content.Context
import android.media.AudioRecord
import app.logging.LoggerHolder

object Native {
    fun start7(context: Context, record: AudioRecord) = LoggerHolder.logger.log("native call-audio hook (Android 7) not available")
    fun start8(context: Context, record: AudioRecord) = LoggerHolder.logger.log("native call-audio hook (Android 8) not available")
}
