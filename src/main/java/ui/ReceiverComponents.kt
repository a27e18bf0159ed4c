package ui

import android.content.Context
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/** Hilt's BroadcastReceiverComponentManager: the application's component for a receiver. */
object ReceiverComponents {
    fun getComponent(context: Context): Any = BroadcastReceiverComponentManager.generatedComponent(context)
}
