package V8

/** app.ui.screens2.ActionCallbacks under the package InfoContentLambda imports it from. */
typealias ActionCallbacks = app.ui.screens2.ActionCallbacks
