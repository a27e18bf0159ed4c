/*
 * Checks two session types. A Dependency's mutex guards the read of its subscriber, and
 * SessionDetails equality and hash depend on the session id.
 */
package app.session

import com.google.firebase.sessions.api.SessionSubscriber
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

class SessionTypesTest {
    @Test
    fun dependencyMutexHoldsReadersUntilTheSubscriberIsRegistered() = runBlocking {
        // Starts locked, so the read under the lock cannot finish before unlock.
        val dependency = Dependency(Mutex(locked = true))
        // Reads the subscriber only while holding the mutex.
        val read = async { dependency.mutex.withLock { dependency.subscriber } }
        val subscriber = object : SessionSubscriber {
            override val isDataCollectionEnabled = true
            override val sessionSubscriberName = SessionSubscriber.Name.CRASHLYTICS
            override fun onSessionChanged(sessionDetails: SessionSubscriber.SessionDetails) {}
        }
        dependency.subscriber = subscriber
        // Unlocked only after the subscriber is set, so the read sees it and not null.
        dependency.mutex.unlock()
        assertSame(subscriber, read.await())
    }

    @Test
    fun sessionDetailsAreEqualByTheirSessionId() {
        val details = SessionDetails("s1")
        // Two separate instances with the same id are equal and hash alike.
        assertEquals(details, SessionDetails("s1"))
        assertEquals(details.hashCode(), SessionDetails("s1").hashCode())
        // Changing only the session id makes them unequal.
        assertNotEquals(details, details.copy(sessionId = "s2"))
    }
}
