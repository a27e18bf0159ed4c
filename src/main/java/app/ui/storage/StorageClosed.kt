package app.ui.storage

/** The storage screen closed: its back event. */
val StorageClosed: app.storage.StorageAction get() = app.storage.StorageBack
