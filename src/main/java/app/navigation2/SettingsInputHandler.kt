/*
 * Applies text typed or chosen in a settings dialog to the recording settings. Kind 0 and any
 * unknown kind parse a seconds value, kind 1 parses an audio source number, and kind 2 stores a
 * file format string. Each branch copies the current settings from the shared state with one field
 * replaced and passes the copy to the view model.
 */
package app.navigation2

import composestate.StateHolder
import logging.Logger
import settingsdata.RecordingSettings
import settingsui.SettingsViewModel

class SettingsInputHandler(
    val viewModel: SettingsViewModel,
    val settingsState: StateHolder,
    val kind: Int
) : (String) -> Unit {
    
    override fun invoke(input: String) {
        when (kind) {
            0 -> {
                if (input.length > 0) {
                    // Commas become dots and minus signs are dropped, so "2,5" gives 2.5 and "-3"
                    // gives 3.0. Text like "abc" throws inside the try, and the setting stays
                    // unchanged.
                    val normalized = input.replace(",", ".").replace("-", "")
                    try {
                        val value = normalized.toFloat()
                        val currentSettings = settingsState.value as RecordingSettings
                        viewModel.updateSettings(currentSettings.copy(primarySeconds = value))
                    } catch (e: Exception) {
                        e.stackTrace
                        Logger.log(arrayOf<Any>())
                    }
                }
            }
            1 -> {
                val currentSettings = settingsState.value as RecordingSettings
                // There is no try here: input is expected to be one of the numeric option keys,
                // and anything else makes toInt throw to the caller.
                viewModel.updateSettings(currentSettings.copy(audioSource = input.toInt()))
            }
            2 -> {
                val currentSettings = settingsState.value as RecordingSettings
                viewModel.updateSettings(currentSettings.copy(fileFormat = input))
            }
            else -> {
                if (input.length > 0) {
                    val normalized = input.replace(",", ".").replace("-", "")
                    try {
                        val value = normalized.toFloat()
                        val currentSettings = settingsState.value as RecordingSettings
                        viewModel.updateSettings(currentSettings.copy(secondarySeconds = value))
                    } catch (e: Exception) {
                        e.stackTrace
                        Logger.log(arrayOf<Any>())
                    }
                }
            }
        }
    }
}
