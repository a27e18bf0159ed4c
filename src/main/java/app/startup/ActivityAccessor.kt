/*
 * Wraps a MainActivity as a no-argument function. Index 0 calls e, index 1 calls h, and any other
 * index calls f, returning that result.
 */
package app.startup

import polis.app.callrecorder.ui.main.MainActivity
import polis.app.callrecorder.ui.main.e
import polis.app.callrecorder.ui.main.f
import polis.app.callrecorder.ui.main.h

class ActivityAccessor(val activity: MainActivity, val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when(index) {
            0 -> activity.e()
            1 -> activity.h()
            else -> activity.f()
        }
    }
}
