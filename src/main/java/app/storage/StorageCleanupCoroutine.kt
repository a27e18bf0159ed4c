/*
 * Saves a clean-storage period in RecorderSettings, then schedules the cleanup work. withContext
 * suspends until SaveIntervalBlock finishes, so scheduling always starts after the save.
 */
package app.storage

import app.settings.RecorderSettings
import app.settings.SaveIntervalBlock
import app.settings.SettingsDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.settings.dispatchers

class StorageCleanupCoroutine(
        val viewModel: CleanStorageViewModel,
        val period: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException if the use case's repository is not RecorderSettings.
        val settings = this.viewModel.saveCleanStorageIntervalUseCase.repository as RecorderSettings
        withContext(
                SettingsDispatchers.contextFor(settings.dispatchers),
                SaveIntervalBlock(this.period, settings, null)
        )
        this.viewModel.setWorkManagerToCleanStorageUseCase.workScheduler.schedule()
    }
}
