package app.encoder

import app.mp3.Mp3Writer
import polis.app.callrecorder.codec.lib.mp3.AndroidLame
import java.util.Collections

/**
 * The mp3 encoder thread: waits on [lock] for captured chunks in [queue], encodes each with
 * [lame] and hands the bytes to [writer]. A chunk is taken and encoded under [lame]'s monitor,
 * which stop's draining also takes, so the chunks reach the writer in order.
 */
class AudioSink : Runnable {
    val queue: MutableList<ShortArray> = Collections.synchronizedList(ArrayList())
    val lock = Any()
    lateinit var lame: AndroidLame
    /** Room for the mp3 bytes of the largest chunk a pass reads (44100 samples), as LAME sizes it. */
    val outBuffer = ByteArray((1.25 * 441000 + 7200).toInt())
    var writer: Mp3Writer? = null
    @Volatile
    var running = false
    var thread: Thread? = null

    override fun run() {
        while (running) {
            synchronized(lock) {
                if (queue.isEmpty()) {
                    try {
                        (lock as Object).wait()
                    } catch (e: InterruptedException) {
                        return
                    }
                }
            }
            var more = true
            while (more) {
                more = synchronized(lame) {
                    if (!running || queue.isEmpty()) return@synchronized false
                    val chunk = queue.removeAt(0)
                    val bytes = lame.encode(chunk, chunk, chunk.size, outBuffer)
                    if (bytes > 0) writer?.write(outBuffer, bytes)
                    true
                }
            }
        }
    }
}
