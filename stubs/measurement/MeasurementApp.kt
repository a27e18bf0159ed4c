// Stand-in for the core of Google Analytics measurement (play-services-measurement is not served):
// only the members app code calls (GenericReceiver's measurement kind), named as it names them.
package measurement

import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MeasurementApp(
    @JvmField val logger: MeasurementLogger,
    @JvmField val flags: MeasurementFlags,
    @JvmField val scheduler: MeasurementScheduler,
    /** The work behind the sGTM broadcasts, run by the tasks posted to [scheduler]. */
    @JvmField val sgtm: SgtmClient,
) {
    companion object {
        /** Throws unless the component has been created and initialized. */
        @JvmStatic
        fun checkInitialized(component: MeasurementComponent?) {
            if (component == null) throw IllegalStateException("Component not created")
            if (!component.initialized) throw IllegalStateException("Component not initialized: " + component.javaClass)
        }
    }
}

/** A part of the measurement core that must be initialized before use. */
abstract class MeasurementComponent {
    @Volatile
    var initialized = false
        private set

    fun initialize() {
        initialized = true
    }
}

/** The measurement log, one channel per priority, under the tag "FA". */
class MeasurementLogger : MeasurementComponent() {
    @JvmField val warning = Channel(Log.WARN)
    @JvmField val verbose = Channel(Log.VERBOSE)

    class Channel(private val priority: Int) {
        fun log(message: String) {
            Log.println(priority, "FA", message)
        }
    }
}

/** The measurement worker: posted tasks run one at a time on its own thread. */
class MeasurementScheduler : MeasurementComponent() {
    private val worker: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "Measurement Worker") }

    fun post(task: Runnable) {
        worker.execute(task)
    }
}

/** The sGTM work: fetch the trigger URIs (triggers available) and upload the batches (batches available). */
interface SgtmClient {
    fun fetchTriggerUris()

    fun uploadBatches()
}
