package polis.app.callrecorder.data.call

import androidx.core.app.NotificationManagerCompat

/** The services cancel through `notificationManager.manager`: the compat manager itself. */
val NotificationManagerCompat.manager: NotificationManagerCompat get() = this
