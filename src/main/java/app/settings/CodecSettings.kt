package app.settings

import android.os.Build

object CodecSettings {
    /**
     * The native call-audio hook for this device's Android version: 1 (Native.start7) on Android 7,
     * 2 (Native.start8) on Android 8, 0 (none) elsewhere.
     */
    fun currentCodec(): Int = when (Build.VERSION.SDK_INT) {
        Build.VERSION_CODES.N, Build.VERSION_CODES.N_MR1 -> 1
        Build.VERSION_CODES.O, Build.VERSION_CODES.O_MR1 -> 2
        else -> 0
    }
}
