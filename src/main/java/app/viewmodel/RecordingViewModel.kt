package app.viewmodel

/** The recording on/off view model. */
typealias RecordingViewModel = app.recording.ui.RecordingViewModel
