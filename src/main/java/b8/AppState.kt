package b8

typealias AppState = app.theme.AppState
