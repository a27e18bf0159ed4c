/*
 * Bridges a Play services task failure to one of two targets chosen by kind: kind 0 logs and runs
 * a no-argument callback, while any other kind passes the exception to an ErrorCallback and then
 * closes it.
 */
package app.rating

import com.google.android.gms.tasks.OnFailureListener

class FailureHandler(
    private val kind: Int,
    private val target: Any,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                val callback = target as () -> Unit
                e.toString()
                // The log call is made without arguments.
                Logger.log()
                callback()
            }
            else -> {
                val callback = target as ErrorCallback
                callback.onError(e)
                // Closing comes after onError, so the callback still sees the exception before it
                // is released.
                callback.close()
            }
        }
    }
}
