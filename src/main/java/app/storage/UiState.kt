package app.storage

/**
 * The storage screen's state: how many recordings there are and the bytes they take, the chosen
 * clean-storage interval in days (0 for none), and whether the storage info is still loading.
 */
data class UiState(
    val recordingCount: Int,
    val totalSize: Long,
    val cleanStorageInterval: Int,
    val isLoading: Boolean,
)

/** The storage screen's choice of a clean-storage interval, in days. */
data class SelectIntervalEvent(val days: Int)
