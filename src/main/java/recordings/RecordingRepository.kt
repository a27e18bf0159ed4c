package recordings

/** The recordings repository under the name the helper-import service uses. */
typealias RecordingRepository = app.calls.RecordingsRepository
