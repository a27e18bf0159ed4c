package polis.app.callrecorder.codec.lib.mp3

import app.lame.LameConfig

/** The mp3 encoder for [config]. Its LAME encoding is not in the build yet: encode refuses. */
class AndroidLame(val config: LameConfig) {
    fun encode(left: ShortArray, right: ShortArray, samples: Int, out: ByteArray): Int =
        throw UnsupportedOperationException("mp3 encoding is not available")
}
