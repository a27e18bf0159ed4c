package app.uistate

/** The storage screen's state, as its body reads it. */
typealias UiState = app.storage.UiState
