package app.lame

/** The mp3 encoder's settings: input rate and channels, bit rate (kbps) and output rate. */
class LameConfig {
    var sampleRate = 44100
    var channels = 1
    var bitRate = 32
    var outSampleRate = 44100
}
