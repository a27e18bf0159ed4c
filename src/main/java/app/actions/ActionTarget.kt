package app.actions

/**
 * What MainScreenLambda#9's close button is built over: SwitchedAction kind 20 casts its target to
 * the existing app.ui.navigation.NavigationActionHandler and sends it RecordingAction.CLOSE.
 */
typealias ActionTarget = app.ui.navigation.NavigationActionHandler
