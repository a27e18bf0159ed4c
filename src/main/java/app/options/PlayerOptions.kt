package app.options

/** The player's start/close actions (the merged ActionCallbacks), as the player content takes them. */
typealias PlayerOptions = app.ui.screens2.ActionCallbacks
