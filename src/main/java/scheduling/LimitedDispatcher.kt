package scheduling

import dispatch.ContextDispatcher
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

public fun checkParallelism(parallelism: Int) {
    require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}

/**
 * A view of [dispatcher] that runs at most [parallelism] of its blocks at once: blocks wait in a
 * queue, and up to [parallelism] workers dispatched to [dispatcher] run them until it is empty.
 */
public class LimitedDispatcher(
    private val dispatcher: ContextDispatcher,
    private val parallelism: Int
) : ContextDispatcher() {
    private val queue = ConcurrentLinkedQueue<Runnable>()
    private val lock = Any()
    private var workers = 0

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        val start = synchronized(lock) { (workers < parallelism).also { if (it) workers++ } }
        if (start) dispatcher.dispatch(context, Runnable { work() })
    }

    private fun work() {
        while (true) {
            val block = queue.poll()
            if (block != null) {
                block.run()
                continue
            }
            // A block queued after the poll is either seen here or finds a free worker slot.
            synchronized(lock) {
                if (queue.isEmpty()) {
                    workers--
                    return
                }
            }
        }
    }

    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        Continuation(continuation.context) { result ->
            dispatch(continuation.context, Runnable { continuation.resumeWith(result) })
        }
}
