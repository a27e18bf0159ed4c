/*
 * Exposes the clean-storage screen state and saves a new cleanup interval. The state is built from
 * storage info loaded once and the interval stored in RecorderSettings. cleanStorage runs
 * StorageCleanupCoroutine, which saves first and schedules the cleanup after.
 */
package app.storage

import kotlinx.coroutines.flow.flow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.coroutineScope
import app.settings.RecorderSettings
import flows.CombineTransform
import interval.GetCleanStorageIntervalUseCase
import interval.SaveCleanStorageIntervalUseCase
import s7.L_2
import s7.W_2
import s7.Z_2
import storageinfo.GetStorageInfoUseCase
import storageinfo.SetWorkManagerToCleanStorageUseCase

/**
 * ViewModel for the clean storage view
 */
class CleanStorageViewModel(
    getStorageInfoUseCase: GetStorageInfoUseCase,
    getCleanStorageIntervalUseCase: GetCleanStorageIntervalUseCase,
    val saveCleanStorageIntervalUseCase: SaveCleanStorageIntervalUseCase,
    val setWorkManagerToCleanStorageUseCase: SetWorkManagerToCleanStorageUseCase
) : ViewModel() {

    /**
     * The interval comes from casting the use case's repository to RecorderSettings, which throws
     * ClassCastException for any other repository; UiState(0, 0L, 0, true) and viewModelScope are
     * passed together with the combined sources.
     */
    val uiState = W_2.q(
            L_2(
                    flow(StorageInfoCoroutine(getStorageInfoUseCase)),
                    (getCleanStorageIntervalUseCase.repository as RecorderSettings).cleanStorageInterval,
                    CombineTransform(3, null, 2)
            ),
            viewModelScope,
            Z_2.a(2),
            UiState(0, 0L, 0, true)
    )

    /** Saves [period] (days) as the clean-storage interval, then schedules the cleanup for it. */
    suspend fun cleanStorage(period: Int) = coroutineScope { StorageCleanupCoroutine(this@CleanStorageViewModel, period)(this) }
}
