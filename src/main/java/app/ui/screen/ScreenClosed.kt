package app.ui.screen

/** The settings list screen closed: its back event. */
val ScreenClosed: app.screens.ScreenAction get() = app.screens.ScreenMenuAction.Back
