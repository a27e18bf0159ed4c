/*
 * Tests a dispatcher base class whose instances act as coroutine context elements under both
 * ContinuationInterceptor and their own key. A subclass can register a key that chains to the base
 * key with a safe cast, so lookups by the subclass key find only that subclass. The tests also
 * cover a limited-parallelism view that caps how many dispatched blocks run at once on a shared
 * six-thread pool, and starting a coroutine through that view.
 */
package dispatch

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ContextDispatcherTest {
    /**
     * Six threads, all named "pool", leave room for more concurrency than the limit. That lets the
     * peak count show the view's cap rather than the pool's.
     */
    private val pool = Executors.newFixedThreadPool(6) { Thread(it, "pool") }

    private open class PoolDispatcher(private val pool: java.util.concurrent.Executor) : ContextDispatcher() {
        /**
         * interceptContinuation hands back the continuation unchanged, so only explicit dispatch
         * calls reach the pool.
         */
        override fun dispatch(context: CoroutineContext, block: Runnable) = pool.execute(block)
        override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = continuation
    }

    private class OtherDispatcher(pool: java.util.concurrent.Executor) : PoolDispatcher(pool) {
        /**
         * The key chains to ContextDispatcher.Key and casts with as?, so the lookup succeeds only
         * for an OtherDispatcher.
         */
        companion object Key : DispatcherKey<OtherDispatcher>(ContextDispatcher.Key, { it as? OtherDispatcher })
    }

    @After
    fun stop() {
        pool.shutdownNow()
    }

    @Test
    fun aDispatcherIsFoundAndRemovedByItsKeys() {
        val dispatcher = PoolDispatcher(pool)
        assertSame(dispatcher, dispatcher[ContinuationInterceptor])
        assertSame(dispatcher, dispatcher[ContextDispatcher.Key])
        // A PoolDispatcher fails the subclass key's cast, so lookup gives null. minusKey by that
        // key, further down, leaves it in place.
        assertNull(dispatcher[OtherDispatcher.Key])
        assertSame(EmptyCoroutineContext, dispatcher.minusKey(ContinuationInterceptor))
        assertSame(EmptyCoroutineContext, dispatcher.minusKey(ContextDispatcher.Key))
        assertSame(dispatcher, dispatcher.minusKey(OtherDispatcher.Key))

        val other = OtherDispatcher(pool)
        assertSame(other, other[OtherDispatcher.Key])
        // The subclass is found through the base key as well as its own.
        assertSame(other, (EmptyCoroutineContext + other)[ContextDispatcher.Key])
        assertTrue(dispatcher.toString().startsWith("PoolDispatcher@"))
        assertTrue(dispatcher.isDispatchNeeded(EmptyCoroutineContext))
        assertFalse(Unconfined.isDispatchNeeded(EmptyCoroutineContext))
    }

    @Test
    fun aLimitedViewRunsAtMostItsParallelismAtOnce() {
        val limited = PoolDispatcher(pool).limitedParallelism(2)
        val running = AtomicInteger()
        val most = AtomicInteger()
        val done = CountDownLatch(6)
        repeat(6) {
            limited.dispatch(EmptyCoroutineContext, Runnable {
                // Each block raises the running count and folds it into most with maxOf, so most
                // ends as the peak number of blocks running together.
                most.accumulateAndGet(running.incrementAndGet(), ::maxOf)
                Thread.sleep(50)
                running.decrementAndGet()
                done.countDown()
            })
        }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // With six 50 ms blocks and a limit of 2, the peak is exactly 2: never more, and high
        // enough to show that two did overlap.
        assertEquals(2, most.get())
    }

    @Test(expected = IllegalArgumentException::class)
    fun parallelismBelowOneIsRefused() {
        PoolDispatcher(pool).limitedParallelism(0)
    }

    @Test
    fun aCoroutineResumesThroughALimitedView() {
        val limited = PoolDispatcher(pool).limitedParallelism(1)
        val thread = java.util.concurrent.CompletableFuture<String>()
        val block: suspend () -> String = { Thread.currentThread().name }
        block.startCoroutine(Continuation(limited) { thread.complete(it.getOrThrow()) })
        // The body runs on a pool thread, so starting through the limited view goes through
        // dispatch, even though PoolDispatcher's own interception does not dispatch.
        assertEquals("pool", thread.get(5, TimeUnit.SECONDS))
    }
}
