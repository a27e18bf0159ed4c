package dispatch

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** The app's coroutine providers: scopes and jobs from kotlinx.coroutines. */
object CoroutineModule {
    /** A scope over [context]. */
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** The app-wide scope over [context] (the DI provider). */
    fun provideScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /**
     * The scope BillingManager is given; its work runs on Dispatchers.IO, and one failed job
     * does not cancel the others.
     */
    fun provideDispatcher(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun supervisorJob(): CompletableJob = SupervisorJob()

    fun job(): CompletableJob = Job()

    /** A new job for the app-wide scope each time it is provided: a supervisor, so one failed child leaves the rest running. */
    fun createJob(): CompletableJob = SupervisorJob()
}
