package E8

/** The merged navigation/settings event handler: app.ui.navigation.NavigationActionHandler. */
typealias h = app.ui.navigation.NavigationActionHandler
