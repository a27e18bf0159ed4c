// Stand-in for com.google.firebase.messaging.SyncTask (firebase-messaging is not served): the members
// app code calls. The token sync the real task runs is Firebase's own; here it is the work handed in.
package com.google.firebase.messaging

import android.content.Context
import android.net.ConnectivityManager

class SyncTask(@JvmField val messaging: FirebaseMessaging, private val sync: Runnable) : Runnable {
    /** Whether the active network is connected. */
    fun isDeviceConnected(): Boolean {
        val manager = messaging.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected
    }

    override fun run() {
        sync.run()
    }
}
