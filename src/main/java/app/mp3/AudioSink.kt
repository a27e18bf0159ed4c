package app.mp3

/** The mp3 pipeline's encoder thread under its package's name. */
typealias AudioSink = app.encoder.AudioSink
