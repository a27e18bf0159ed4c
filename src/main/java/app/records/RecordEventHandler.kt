package app.records

import app.recording3.RecordAction

/** Where a record card sends what the user does with a record (the screen's RecordingActionHandler). */
typealias RecordEventHandler = (RecordAction) -> Unit
