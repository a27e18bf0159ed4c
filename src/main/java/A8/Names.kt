package A8

/** Half-renamed imports of app.startup classes (InfoContentLambda). */
typealias MainActionHandler = app.startup.MainActionHandler
typealias MainScreenLambda = app.startup.MainScreenLambda
