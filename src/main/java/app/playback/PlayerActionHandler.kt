package app.playback

/** The player's seek callbacks (the merged FunctionAdapter, kinds 4 and 5), as the player content takes them. */
typealias PlayerActionHandler = app.storage.FunctionAdapter
