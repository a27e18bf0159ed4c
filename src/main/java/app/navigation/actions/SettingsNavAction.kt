package app.navigation.actions

/** "Open the settings" (the permission screen's settings button, sent to a NavActionDispatcher). */
object SettingsNavAction
