package app.encoder

/** Records the formats other than wav and mp3 to [path] through its [worker]. Its encoders are not in the build yet. */
class OtherFormatRecorder(val path: String) {
    var worker: OtherFormatWorker? = null

    fun open() {}

    fun start() {}
}
