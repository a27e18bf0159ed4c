package app.ui.screen

/** The storage screen's state (recording count and size, clean-storage interval, loading). */
typealias ScreenUiState = app.storage.UiState
