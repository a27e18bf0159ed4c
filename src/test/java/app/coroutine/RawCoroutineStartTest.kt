/*
 * Drives the hand-built continuations SuspendInterceptedBlock and SuspendReceiverBlock by calling
 * resumeWith on them directly. The tests check three things: each block runs under the given
 * context with the given receiver; a later resume reaches the completion; and a failure passed at
 * the start goes straight to the completion without running the block.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class RawCoroutineStartTest {
    /**
     * The receiver handed to every block. Its own callback does nothing because no test resumes
     * it.
     */
    private val receiver = Continuation<String>(EmptyCoroutineContext) {}

    @Test
    fun aBlockRunsUnderItsContextWithItsReceiver() {
        var result: Result<Any?>? = null
        val context = CoroutineName("call")
        val completion = Continuation<Any?>(context) { result = it }
        val block: suspend Continuation<Any?>.() -> Any? = {
            assertSame(receiver, this)
            coroutineContext[CoroutineName]!!.name
        }
        // Resuming with Unit starts the block. Its return value, the coroutine name read from the
        // context, becomes the completion's result.
        SuspendInterceptedBlock(completion, context, block, receiver).resumeWith(Result.success(Unit))
        assertEquals("call", result!!.getOrThrow())
    }

    @Test
    fun aSuspendedBlockCompletesWithItsResumedValue() {
        var result: Result<Any?>? = null
        var suspended: Continuation<String>? = null
        val block: suspend Continuation<String>.() -> String = { suspendCoroutine { suspended = it } }
        val completion = Continuation<String>(EmptyCoroutineContext) { result = it }
        SuspendReceiverBlock(completion, receiver, block).resumeWith(Result.success(Unit))
        // The block suspended, so the completion has not been called yet.
        assertEquals(null, result)
        // Resuming the captured continuation finishes the block, and its value reaches the
        // completion.
        suspended!!.resume("resumed")
        assertEquals("resumed", result!!.getOrThrow())
    }

    @Test
    fun aFailureBeforeTheStartNeverRunsTheBlock() {
        var result: Result<Any?>? = null
        var ran = false
        val block: suspend Continuation<String>.() -> String = { ran = true; "ran" }
        val completion = Continuation<String>(EmptyCoroutineContext) { result = it }
        val failure = IllegalStateException("cancelled")
        // Starting with a failure passes that same exception to the completion.
        SuspendReceiverBlock(completion, receiver, block).resumeWith(Result.failure(failure))
        assertSame(failure, result!!.exceptionOrNull())
        assertEquals(false, ran)
    }
}
