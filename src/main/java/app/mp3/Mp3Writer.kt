package app.mp3

import java.io.DataOutputStream
import java.util.Collections

/** The mp3 writer thread: waits on [lock] for encoded bytes in [queue] and writes them to [stream]. */
class Mp3Writer : Runnable {
    val queue: MutableList<ByteArray> = Collections.synchronizedList(ArrayList())
    val lock = Any()
    var stream: DataOutputStream? = null
    @Volatile
    var running = false
    var thread: Thread? = null

    /** Queues a copy of the first [length] bytes and wakes the thread. */
    fun write(buffer: ByteArray, length: Int) {
        queue.add(buffer.copyOf(length))
        synchronized(lock) { (lock as Object).notify() }
    }

    override fun run() {
        while (running) {
            synchronized(lock) {
                if (queue.isEmpty() || stream == null) {
                    try {
                        (lock as Object).wait()
                    } catch (e: InterruptedException) {
                        return
                    }
                }
            }
            val out = stream ?: continue
            var more = true
            while (more) {
                // Taken and written under the stream's monitor, which stop's writes also take.
                more = synchronized(out) {
                    if (!running || queue.isEmpty()) return@synchronized false
                    val data = queue.removeAt(0)
                    out.write(data, 0, data.size)
                    true
                }
            }
        }
    }
}
