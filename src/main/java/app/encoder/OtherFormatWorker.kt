/*
 * open() must run before run(): it sets up the capture, the encoder and the output file that run()
 * uses. run() loops in two steps. It queues one input buffer if the encoder has one free, then
 * drains every ready output buffer without waiting. Once stopped is seen true, the next input is
 * an empty end-of-stream buffer. No more input is then requested, and the loop stops when that
 * flag comes out of the encoder.
 */
package app.encoder

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import app.callback.RecorderCallback
import app.notification.NotificationHelper
import app.recorder.CallAudioRecord
import java.io.FileOutputStream

/**
 * The encoding thread of an [OtherFormatRecorder], which it registers with: reads the call audio
 * into the platform encoder, AMR-NB at 8 kHz into an .amr file ("#!AMR\n" and the frames) for
 * "amr", AAC at 44.1 kHz into an MPEG-4 file for the others. [stopped], set under [lock], ends the
 * stream; the file is closed and [callback] finishes the recording.
 */
class OtherFormatWorker(
    val audioSource: Int,
    val recorder: OtherFormatRecorder,
    val callback: RecorderCallback,
    val context: Context,
    val notifier: NotificationHelper,
    val format: String,
) : Runnable {
    val lock = Any()
    @Volatile
    var running = false
    /**
     * Read and written only under lock. It is checked each time an input buffer is obtained, never
     * while one is being filled.
     */
    var stopped = false

    private val amr = format == "amr"
    private val sampleRate = if (amr) 8000 else 44100
    private lateinit var audio: CallAudioRecord
    private lateinit var codec: MediaCodec
    private var muxer: MediaMuxer? = null
    private var amrFile: FileOutputStream? = null
    /**
     * Set when the encoder reports its output format. The muxer takes no sample data before
     * addTrack and start.
     */
    private var track = -1

    init {
        recorder.worker = this
    }

    fun open() {
        val minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        audio = CallAudioRecord(context, notifier, audioSource, sampleRate, minBuffer)
        val mime = if (amr) MediaFormat.MIMETYPE_AUDIO_AMR_NB else MediaFormat.MIMETYPE_AUDIO_AAC
        codec = MediaCodec.createEncoderByType(mime)
        codec.configure(MediaFormat.createAudioFormat(mime, sampleRate, 1).apply {
            setInteger(MediaFormat.KEY_BIT_RATE, if (amr) 12200 else 64000)
            if (!amr) setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        }, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        if (amr) {
            amrFile = FileOutputStream(recorder.path).apply { write("#!AMR\n".toByteArray()) }
        } else {
            muxer = MediaMuxer(recorder.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        }
    }

    override fun run() {
        try {
            audio.startRecording()
            codec.start()
            val info = MediaCodec.BufferInfo()
            var samples = 0L
            var endQueued = false
            var ended = false
            while (!ended) {
                // After end of stream is queued, index -1 skips input, and the loop only drains
                // until the flag comes out.
                val index = if (endQueued) -1 else codec.dequeueInputBuffer(10_000)
                if (index >= 0) {
                    endQueued = synchronized(lock) { stopped }
                    val buffer = codec.getInputBuffer(index)!!
                    // A negative read count becomes 0, so an empty buffer is queued instead of an
                    // invalid size.
                    val read = if (endQueued) 0 else audio.read(buffer, buffer.remaining()).coerceAtLeast(0)
                    val flags = if (endQueued) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
                    // The timestamp is in microseconds, counted from the samples sent so far. For
                    // example, 44100 samples at 44100 Hz give 1,000,000, one second.
                    codec.queueInputBuffer(index, 0, read, samples * 1_000_000 / sampleRate, flags)
                    // Each 16-bit mono sample is two bytes, so a read of 4096 bytes adds 2048
                    // samples.
                    samples += read / 2
                }
                ended = drain(info)
            }
            // The MPEG-4 file is complete only after muxer.stop(). For amr the stream is closed
            // instead.
            audio.stop()
            audio.release()
            codec.stop()
            codec.release()
            muxer?.stop()
            muxer?.release()
            amrFile?.close()
            running = false
            callback.onFinished()
        } catch (e: Exception) {
            e.printStackTrace()
            running = false
            notifier.launchErrorNotification()
        }
    }

    /** Hands the encoded output to the file; true once the end of the stream came out. */
    private fun drain(info: MediaCodec.BufferInfo): Boolean {
        while (true) {
            val index = codec.dequeueOutputBuffer(info, 0)
            // This happens only for MPEG-4 output, since for amr the muxer is null. The format
            // change comes before the first encoded buffer, so the track exists before any
            // writeSampleData.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                muxer?.let {
                    track = it.addTrack(codec.outputFormat)
                    it.start()
                }
            } else if (index < 0) {
                // With timeout 0, "try again later" and any other negative code end this pass so
                // the loop can queue more input.
                return false
            } else {
                val data = codec.getOutputBuffer(index)!!
                // Codec-config buffers and empty buffers are not written as sample data.
                if (info.size > 0 && info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                    muxer?.writeSampleData(track, data, info)
                    // For amr the raw frames are copied out and appended after the header written
                    // by open().
                    amrFile?.write(ByteArray(info.size).also { data.position(info.offset); data.get(it) })
                }
                codec.releaseOutputBuffer(index, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return true
            }
        }
    }
}
