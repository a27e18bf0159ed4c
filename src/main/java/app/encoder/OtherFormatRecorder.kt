package app.encoder

/** Records the formats other than wav and mp3 to [path]; its [worker] reads and encodes. */
class OtherFormatRecorder(val path: String) {
    var worker: OtherFormatWorker? = null

    /** Opens the worker's recorder, encoder and output file. */
    fun open() {
        worker?.open()
    }

    /** Starts the worker's thread; it runs until CallRecorder.stop sets its stop flag. */
    fun start() {
        worker?.let {
            it.running = true
            Thread(it).start()
        }
    }
}
