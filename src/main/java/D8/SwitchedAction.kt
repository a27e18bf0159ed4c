package D8

/** app.ui.SwitchedAction under the package InfoContentLambda imports it from. */
typealias SwitchedAction = app.ui.SwitchedAction
