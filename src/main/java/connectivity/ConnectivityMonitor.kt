package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.bumptech.glide.f_2
import com.google.android.gms.internal.measurement.P1_2

/**
 * Glide's DefaultConnectivityMonitor (package-private in Glide): the last known connection state,
 * and the request manager's listener to tell when it changes. GenericReceiver (any kind above 3,
 * registered for android.net.conn.CONNECTIVITY_CHANGE) updates [connected].
 */
class ConnectivityMonitor(@JvmField val listenerHolder: ListenerHolder, @JvmField var connected: Boolean) {
    companion object {
        /** Whether the active network is connected. If the system refuses to say, connected is assumed. */
        @JvmStatic
        fun isConnected(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = try {
                manager.activeNetworkInfo
            } catch (e: RuntimeException) {
                if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                    Log.w("ConnectivityMonitor", "Failed to determine connectivity status when connectivity changed", e)
                }
                return true
            }
            return info != null && info.isConnected
        }
    }
}

/**
 * Glide's RequestManagerConnectivityListener: [listener] is the request tracker to restart once
 * connected, [lock] the request manager it restarts under.
 */
class ListenerHolder(@JvmField val lock: f_2, @JvmField val listener: P1_2)
