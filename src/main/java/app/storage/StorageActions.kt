package app.storage

/** Events of the storage settings screen (handled by app.ui.navigation.onStorageAction). */
sealed interface StorageAction

/** Leave the storage screen. */
data object StorageBack : StorageAction

/** Delete recordings older than [period] days (and keep doing so on that interval). */
data class CleanStorage(val period: Int) : StorageAction
