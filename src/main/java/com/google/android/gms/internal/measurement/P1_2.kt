package com.google.android.gms.internal.measurement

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
}
