package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The base Hilt generates for an injected receiver. The receivers inject in their own onReceive,
 * so what is left here is the call they make to it.
 */
abstract class BaseReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
