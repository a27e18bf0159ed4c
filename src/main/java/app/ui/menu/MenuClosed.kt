package app.ui.menu

import app.drawer.DrawerItem

/** The drawer menu is to close (app.ui.navigation.closeDrawer closes it for any item). */
object MenuClosed : DrawerItem
