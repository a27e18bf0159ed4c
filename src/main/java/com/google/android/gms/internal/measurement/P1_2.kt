package com.google.android.gms.internal.measurement

import com.bumptech.glide.manager.RequestTracker
import java.util.concurrent.locks.ReentrantLock

/**
 * An R8-merged holder; kind 6 is a paging source's invalidation state: [b] whether it is
 * invalidated, [c] the lock, [d] the callbacks to run once when it is.
 */
class P1_2(@JvmField val kind: Int) {
    @JvmField
    @Volatile
    var b = false

    @JvmField
    val c: Any = ReentrantLock()

    @JvmField
    val d: Any = ArrayList<() -> Unit>()

    /** The Glide kind: the request tracker [l] works on (kind 6 has none). */
    @JvmField
    var requestTracker: RequestTracker? = null

    /**
     * Glide's RequestTracker.restartRequests: every tracked request that is neither complete nor
     * cleared is cleared and begun again (queued instead while requests are paused). A P1_2 with
     * no request tracker (kind 6) throws NullPointerException.
     */
    fun l() {
        requestTracker!!.restartRequests()
    }
}
