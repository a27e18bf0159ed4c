package compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo

object ServiceCompat {
    /** androidx's ServiceCompat.startForeground with the recording notification's id 1, as a microphone service. */
    fun startForeground(service: Service, notification: Notification) = androidx.core.app.ServiceCompat.startForeground(
        service, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
    )
}
