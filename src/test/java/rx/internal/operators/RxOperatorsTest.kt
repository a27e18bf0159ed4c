/*
 * Checks the behaviour of DeferredSource, MapSource, ProducerSource and EmptySource through
 * TestObserver. DeferredSource takes a kind number first: 0 with an array of sources, 1 with an
 * Action, 2 with a Callable and 3 wrapping another source. MapSource carries an error hook and a
 * completion hook, and ProducerSource takes a mapper from an error to a fallback source.
 */
package rx.internal.operators

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.Callable

class RxOperatorsTest {
    /**
     * One instance, so assertError matches the exact exception.
     */
    private val boom = IllegalStateException("boom")

    /**
     * A kind-1 DeferredSource that completes after running block, or fails with what block throws.
     */
    private fun action(block: () -> Unit) = DeferredSource(1, Action { block() })

    @Test
    fun concatSubscribesInOrderAndStopsAtTheFirstError() {
        val order = mutableListOf<String>()
        // Two actions then an empty source: the array completes only after each member has
        // completed, in order.
        DeferredSource(0, arrayOf<Completable>(action { order += "a" }, action { order += "b" }, EmptySource.INSTANCE))
            .test().assertComplete()
        assertEquals(listOf("a", "b"), order)

        order.clear()
        // The second member fails, so the third is never subscribed and "c" is never added.
        DeferredSource(0, arrayOf<Completable>(action { order += "a" }, action { throw boom }, action { order += "c" }))
            .test().assertError(boom).assertNotComplete()
        assertEquals(listOf("a"), order)
    }

    @Test
    fun fromActionAndFromCallable() {
        // kind 1: a dispose while the action runs suppresses the completion.
        val observer = TestObserver<Void>()
        // The action disposes its own observer while running.
        DeferredSource(1, Action { observer.dispose() }).subscribe(observer)
        observer.assertNotComplete().assertNoErrors()

        // kind 2: the callable's result is dropped; its exception goes downstream.
        DeferredSource(2, Callable { 42 }).test().assertComplete()
        DeferredSource(2, Callable<Int> { throw boom }).test().assertError(boom)
    }

    @Test
    fun resumeNextSubscribesTheMappedSourceOnceOnError() {
        val seen = mutableListOf<Throwable>()
        var fallbackRan = false
        val mapper = Function<Throwable, CompletableSource> { seen += it; action { fallbackRan = true } }
        // The mapper gets boom once and its fallback completes, so the whole source completes.
        ProducerSource(MapSource(action { throw boom }, Consumer {}, Action {}), mapper, 0)
            .test().assertComplete()
        assertEquals(listOf<Throwable>(boom), seen)
        assertEquals(true, fallbackRan)

        // An error of the fallback itself is not resumed again.
        val second = IllegalArgumentException("second")
        val failAgain = Function<Throwable, CompletableSource> { action { throw second } }
        // second comes from the fallback and reaches the observer as is.
        ProducerSource(MapSource(action { throw boom }, Consumer {}, Action {}), failAgain, 0)
            .test().assertError(second)
    }

    @Test
    fun peekHooksRunBeforeTheTerminalEvent() {
        // Subscribed through DeferredSource's other kind, whose observer passes every event on.
        val observer = TestObserver<Void>()
        // -1 stays if the completion hook never runs.
        var completionsSeenByAction = -1L
        // The hook reads the observer's completion count; 0 shows the hook ran before onComplete
        // was delivered.
        DeferredSource(3, MapSource(EmptySource.INSTANCE, Consumer {}, Action { completionsSeenByAction = observer.completions() }))
            .subscribe(observer)
        observer.assertComplete()
        assertEquals(0L, completionsSeenByAction)

        // A throwing completion hook turns completion into its error.
        MapSource(EmptySource.INSTANCE, Consumer {}, Action { throw boom }).test().assertError(boom).assertNotComplete()

        // A throwing error hook does not hide the source error: both arrive together.
        val hookError = IllegalArgumentException("hook")
        // The source fails with boom and the error hook throws hookError.
        val failed = MapSource(action { throw boom }, Consumer { throw hookError }, Action {}).test()
        failed.assertError(CompositeException::class.java)
        // The CompositeException lists the source error first, then the hook's.
        assertEquals(listOf(boom, hookError), (failed.errors()[0] as CompositeException).exceptions)
    }
}
