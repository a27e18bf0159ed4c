package app.recording2

/** Where a recorder stands: created, prepared, recording, stopped, or failed. */
enum class RecordingState { INITIALIZING, READY, RECORDING, STOPPED, ERROR }

// The same state under the name StartRecordingJob uses.
typealias RecordingStatus = RecordingState
