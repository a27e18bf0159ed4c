package app.drawer

/** An entry of the navigation drawer (what DrawerViewModel.select remembers). */
interface DrawerItem
