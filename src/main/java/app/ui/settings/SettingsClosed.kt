package app.ui.settings

import app.ui.navigation.NavEvent

/** A settings screen closed (a NavActionHandler goes back). */
object SettingsClosed : NavEvent()
