package app.receivers

/** The name GenericReceiver gives Firebase Messaging's SyncTask. */
typealias SyncTask = com.google.firebase.messaging.SyncTask
