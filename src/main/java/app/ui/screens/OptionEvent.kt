package app.ui.screens

import app.screens.ScreenAction
import app.screens.ScreenMenuAction

/** The settings list's entries, in list order (OptionSelectCallback picks one per selector). */
object OptionEvent {
    val FIRST: ScreenAction = ScreenMenuAction.OpenRecordingSettings
    val SECOND: ScreenAction = ScreenMenuAction.OpenStorageSettings
    val THIRD: ScreenAction = ScreenMenuAction.OpenPasscodeSettings
    val FOURTH: ScreenAction = ScreenMenuAction.OpenThemeSettings
    val FIFTH: ScreenAction = ScreenMenuAction.OpenAbout
}
