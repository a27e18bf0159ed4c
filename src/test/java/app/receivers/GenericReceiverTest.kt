/*
 * Checks each kind of GenericReceiver under Robolectric. Kind 0 runs a sync task once the network
 * connects, then unregisters. Kind 1 passes the intent to a handler, and kind 2 calls a worker
 * once per broadcast. The measurement form posts trigger fetches and batch uploads only when their
 * flag is on. Kind 4 restarts tracked image requests when connectivity returns. Each test builds
 * its own collaborators, so no state is shared between tests.
 */
package app.receivers

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.manager.RequestTracker
import com.bumptech.glide.request.Request
import com.google.android.gms.internal.measurement.P1_2
import com.google.firebase.messaging.FirebaseMessaging
import connectivity.ConnectivityMonitor
import connectivity.ListenerHolder
import intents.IntentHandler
import measurement.MeasurementApp
import measurement.MeasurementFlags
import measurement.MeasurementLogger
import measurement.MeasurementScheduler
import measurement.SgtmClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import worker.ServiceWorker
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class GenericReceiverTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The legacy connectivity broadcast that the receivers of kinds 0 and 4 react to.
     */
    private val connectivityChange = Intent("android.net.conn.CONNECTIVITY_CHANGE")

    // Robolectric starts with a connected network.
    private fun disconnect() =
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    @Test
    fun syncKindStartsTheSyncOnceConnectedAndUnregisters() {
        // A count of 2, so a second, unwanted sync would bring it to 0. A remaining count of 1
        // proves exactly one sync.
        val synced = CountDownLatch(2)
        val receiver = GenericReceiver(0, SyncTask(FirebaseMessaging(context), Runnable { synced.countDown() }))
        // Registers the receiver on the context, so the broadcasts below reach it.
        receiver.registerConnectivityReceiver()

        context.sendBroadcast(connectivityChange)
        // Runs the main looper so the first broadcast is handled before the second is sent.
        shadowOf(Looper.getMainLooper()).idle()
        context.sendBroadcast(connectivityChange)
        shadowOf(Looper.getMainLooper()).idle()

        // One sync only: the receiver unregistered itself and dropped its task.
        synced.await(1, TimeUnit.SECONDS)
        // The wait above times out, because the count stays at 1.
        assertEquals(1L, synced.count)
        assertNull(receiver.target)
    }

    @Test
    fun intentAndWorkerKindsHandTheBroadcastOn() {
        var handled: Intent? = null
        // Kind 1 passes the very intent it received.
        GenericReceiver(1, IntentHandler { handled = it }).onReceive(context, connectivityChange)
        assertSame(connectivityChange, handled)

        var broadcasts = 0
        // Kind 2 calls the worker once for the one broadcast.
        GenericReceiver(2, ServiceWorker { broadcasts++ }).onReceive(context, connectivityChange)
        assertEquals(1, broadcasts)
    }

    @Test
    fun measurementKindPostsTheTriggerFetchAndTheBatchUploadOnlyWithTheirFlagsOn() {
        val fetches = AtomicInteger()
        val uploads = AtomicInteger()
        val sgtm = object : SgtmClient {
            override fun fetchTriggerUris() { fetches.incrementAndGet() }
            override fun uploadBatches() { uploads.incrementAndGet() }
        }
        val logger = MeasurementLogger().apply { initialize() }
        val scheduler = MeasurementScheduler().apply { initialize() }
        val triggers = Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")

        // No flags are set, so the triggers intent posts nothing.
        GenericReceiver(MeasurementApp(logger, MeasurementFlags(emptySet()), scheduler, sgtm)).onReceive(context, triggers)
        // With SGTM_TRIGGERS on, the same intent posts one trigger fetch.
        GenericReceiver(MeasurementApp(logger, MeasurementFlags(setOf(MeasurementFlags.SGTM_TRIGGERS)), scheduler, sgtm))
            .onReceive(context, triggers)
        val batches = Intent("com.google.android.gms.measurement.BATCHES_AVAILABLE")
        // The batches intent with only the triggers flag on posts nothing.
        GenericReceiver(MeasurementApp(logger, MeasurementFlags(setOf(MeasurementFlags.SGTM_TRIGGERS)), scheduler, sgtm)).onReceive(context, batches)
        // With SGTM_BATCHES on, the batches intent posts one upload.
        GenericReceiver(MeasurementApp(logger, MeasurementFlags(setOf(MeasurementFlags.SGTM_BATCHES)), scheduler, sgtm))
            .onReceive(context, batches)
        val drained = CountDownLatch(1)
        // Posted after the receivers' work. The counts are read only once this task has run.
        scheduler.post { drained.countDown() }
        assertTrue(drained.await(5, TimeUnit.SECONDS))
        // One fetch and one upload: each flag gates only its own kind of work.
        assertEquals(1, fetches.get())
        assertEquals(1, uploads.get())
    }

    @Test
    fun connectivityKindRestartsRequestsWhenTheConnectionReturns() {
        val request = CountingRequest()
        // runRequest starts the request, which makes begins 1.
        val tracker = P1_2(0).apply { requestTracker = RequestTracker().apply { runRequest(request) } }
        // The monitor starts as not connected, so the first broadcast counts as the connection
        // returning.
        val monitor = ConnectivityMonitor(ListenerHolder(Glide.with(context), tracker), false)
        val receiver = GenericReceiver(4, monitor)

        // The first broadcast finds a network, so it restarts the tracked request and begins
        // reaches 2.
        receiver.onReceive(context, connectivityChange)
        receiver.onReceive(context, connectivityChange)  // no change: nothing restarts
        assertTrue(monitor.connected)
        assertEquals(2, request.begins)

        // Removes the active network, so the next broadcast sees no connection.
        disconnect()
        receiver.onReceive(context, connectivityChange)  // losing the connection restarts nothing
        assertEquals(false, monitor.connected)
        assertEquals(2, request.begins)
    }

    /**
     * A request that only counts begin calls and tracks the running and cleared flags the tracker
     * reads.
     */
    private class CountingRequest : Request {
        var begins = 0
        private var running = false
        private var cleared = false
        override fun begin() { begins++; running = true; cleared = false }
        override fun clear() { running = false; cleared = true }
        override fun pause() { running = false }
        override fun isRunning() = running
        override fun isComplete() = false
        override fun isCleared() = cleared
        override fun isAnyResourceSet() = false
        /**
         * Equivalent only to itself, so the tracker never treats two requests as one.
         */
        override fun isEquivalentTo(other: Request?) = other === this
    }
}
