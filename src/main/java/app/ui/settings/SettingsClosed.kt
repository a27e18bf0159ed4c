package app.ui.settings

import app.ui.navigation.NotificationHolder

/** A settings screen closed (a NavActionHandler goes back). */
object SettingsClosed : NotificationHolder()
