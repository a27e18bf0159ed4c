package app.screens

/** Events of the settings list screen (handled by app.ui.navigation.onScreenAction). */
sealed interface ScreenAction

sealed interface ScreenMenuAction : ScreenAction {
    data object Back : ScreenMenuAction
    data object OpenRecordingSettings : ScreenMenuAction
    data object OpenStorageSettings : ScreenMenuAction
    data object OpenPasscodeSettings : ScreenMenuAction
    data object OpenThemeSettings : ScreenMenuAction
    data object OpenAbout : ScreenMenuAction
}
