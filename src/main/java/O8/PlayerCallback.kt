package O8

/** The player's seek callbacks (kinds 4 and 5 of the merged FunctionAdapter). */
typealias PlayerCallback = app.storage.FunctionAdapter
