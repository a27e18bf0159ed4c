/*
 * Pairs a Mutex with an optional SessionSubscriber that starts null and can be reassigned.
 */
package app.session

import com.google.firebase.sessions.api.SessionSubscriber
import kotlinx.coroutines.sync.Mutex

data class Dependency(
        val mutex: Mutex,
        var subscriber: SessionSubscriber? = null
)
