/*
 * Draws the settings dialog chosen by kind for a navigation entry: primary seconds, audio source,
 * file format, or, for any other kind, secondary seconds. Each branch collects the view model's
 * settings flow as state and shows the current value. It hands that same state to a
 * SettingsInputHandler of matching kind, which writes the user's choice back through the view
 * model.
 */
package app.navigation2

import composestate.UiComposer
import composeutil.FlowStates
import dialogs.SelectionDialog
import navhost.RouteController
import navhost.RouteEntry
import navroutes.DismissAction
import polis.app.callrecorder.R
import resources.Strings
import settingsdata.RecordingSettings
import settingsui.SettingsViewModel
import uihelpers.DialogKit

class SettingsDialogContent(
    val settingsViewModel: SettingsViewModel,
    val navController: RouteController,
    val kind: Int
) : (RouteEntry, UiComposer, Int) -> Unit {

    /**
     * Only the composer is used; the entry and the changed int are not read.
     */
    override fun invoke(entry: RouteEntry, composer: UiComposer, changed: Int) {
        val vm = settingsViewModel
        val navCtrl = navController

        when (kind) {
            0 -> {
                // The handler receives the collected state itself and reads its value when input
                // arrives, not when the dialog is drawn.
                val state = FlowStates.collectState(vm.settingsFlow, composer)
                // The float is shown via toString, so a stored 5f appears as "5.0" in the field.
                DialogKit.numberDialog(
                    Strings.text(R.string.number_of_seconds, composer),
                    (state.value as RecordingSettings).primarySeconds.toString(),
                    3,
                    DismissAction(navCtrl, 10),
                    SettingsInputHandler(vm, state, 0),
                    composer,
                    384
                )
            }
            1 -> {
                // Keys are audio source numbers written as strings. The current audioSource is
                // matched through toString, and the kind 1 handler parses the chosen key back with
                // toInt, so a non-integer key would throw there.
                val options = mapOf(
                    Pair("1", Strings.text(R.string.microphone, composer)),
                    Pair("4", Strings.text(R.string.voice_call, composer)),
                    Pair("7", Strings.text(R.string.communication, composer)),
                    Pair("8", Strings.text(R.string.remote_submix, composer)),
                    Pair("10", Strings.text(R.string.voice_performance, composer)),
                    Pair("6", Strings.text(R.string.voice_recognition, composer))
                )
                val state = FlowStates.collectState(vm.settingsFlow, composer)
                SelectionDialog.show(
                    Strings.text(R.string.select_audio_source, composer),
                    options,
                    (state.value as RecordingSettings).audioSource.toString(),
                    DismissAction(navCtrl, 13),
                    SettingsInputHandler(vm, state, 1),
                    composer,
                    0
                )
            }
            2 -> {
                // Keys and labels are the same extension strings, and the chosen key is stored
                // unchanged as fileFormat.
                val options = mapOf(
                    Pair("3gp", "3gp"),
                    Pair("mp4", "mp4"),
                    Pair("amr", "amr"),
                    Pair("m4a", "m4a"),
                    Pair("mp3", "mp3"),
                    Pair("wav", "wav")
                )
                val state = FlowStates.collectState(vm.settingsFlow, composer)
                SelectionDialog.show(
                    Strings.text(R.string.select_file_format, composer),
                    options,
                    (state.value as RecordingSettings).fileFormat,
                    DismissAction(navCtrl, 14),
                    SettingsInputHandler(vm, state, 2),
                    composer,
                    48
                )
            }
            else -> {
                // Every kind other than 0, 1 or 2 reaches this branch, and it always passes kind 3
                // to the handler, so input updates secondarySeconds.
                val state = FlowStates.collectState(vm.settingsFlow, composer)
                DialogKit.numberDialog(
                    Strings.text(R.string.number_of_seconds, composer),
                    (state.value as RecordingSettings).secondarySeconds.toString(),
                    3,
                    DismissAction(navCtrl, 15),
                    SettingsInputHandler(vm, state, 3),
                    composer,
                    384
                )
            }
        }
    }
}
