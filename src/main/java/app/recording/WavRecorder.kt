/*
 * Records call audio from AudioRecord on a CallRecordingThread and streams it as raw PCM into a
 * WAV file. The constructor writes a 44-byte header with zero size fields and sets isRecording
 * only when the header is complete. run then loops while running, appends every positive read
 * after the header and counts the bytes in dataSize. stopRecording waits for the worker, writes
 * the real sizes into the header, closes the file and hands it to RecordingFinalizer, so it must
 * come after the last write.
 */
package app.recording

import app.ui.compose.RecordingFinalizer
import logging.Logger
import app.calls.RecordingsRepository
import app.notification.NotificationHelper
import app.recorder.CallRecordingThread
import android.content.Context
import android.media.AudioRecord
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.flow.Flow
import polis.app.callrecorder.R

/**
 * Records a call using [AudioRecord] and writes data to a WAV file
 */
class WavRecorder(
        audioSource: Int,
        val filePath: String,
        context: Context,
        val isLastRecordingSuccessful: Flow<Boolean>,
        notification: NotificationHelper,
        val callerNumber: String,
        val callDirection: String,
        val sessionTimestamp: Long,
        val recordingsRepository: RecordingsRepository
) : CallRecordingThread(audioSource, context, notification) {

    /**
     * Sized from the recorder's minimum buffer (the constructor's first argument is the audio
     * source). Integer division keeps the size even, so every read holds whole 16-bit samples:
     * 3530 gives 882 * 2 = 1764 bytes.
     */
    val buffer = ByteArray(this.minBufferSize / 4 * 2 * 2 / 2)
    /**
     * Count of PCM bytes written, used for both header size fields; as an Int at 88200 bytes per
     * second it holds about 24,000 seconds.
     */
    var dataSize = 0
    /**
     * Largest signed 16-bit sample seen; it starts at 0, so silence or only negative samples leave
     * it at 0.
     */
    var peakAmplitude = 0
    /**
     * Capped at 5 and raised before each result is checked, so it equals 1 only on the first read;
     * the notification fires only if that first read returns 0.
     */
    var zeroReadCount = 0
    /**
     * Gates the writes in run; if opening the file or writing the header fails, it stays false and
     * reads are discarded.
     */
    var isRecording = false
    var outputFile: RandomAccessFile? = null

    init {
        Logger.debug()
        try {
            // 44-byte PCM WAV header: 44.1 kHz, mono, 16 bit; sizes are patched in stopRecording
            outputFile = RandomAccessFile(filePath, "rw")
            // Truncates an existing file so bytes from an earlier, longer recording do not remain
            // past the new data.
            outputFile?.setLength(0)
            outputFile?.writeBytes("RIFF")
            // RIFF chunk size at offset 4, a placeholder until stopRecording.
            outputFile?.writeInt(0)
            outputFile?.writeBytes("WAVE")
            outputFile?.writeBytes("fmt ")
            // RandomAccessFile writes big-endian, so values are byte-reversed to get the
            // little-endian fields WAV needs.
            outputFile?.writeInt(Integer.reverseBytes(16))
            // Audio format 1 (PCM).
            outputFile?.writeShort(java.lang.Short.reverseBytes(1.toShort()).toInt())
            outputFile?.writeShort(java.lang.Short.reverseBytes(1.toShort()).toInt())
            outputFile?.writeInt(Integer.reverseBytes(44100))
            // Byte rate = 44100 samples per second * 1 channel * 2 bytes = 88200.
            outputFile?.writeInt(Integer.reverseBytes(44100 * 2))
            // Block align: 1 channel * 2 bytes per sample.
            outputFile?.writeShort(java.lang.Short.reverseBytes(2.toShort()).toInt())
            outputFile?.writeShort(java.lang.Short.reverseBytes(16.toShort()).toInt())
            outputFile?.writeBytes("data")
            // Data chunk size at offset 40; the file pointer is left at 44, where run appends
            // samples.
            outputFile?.writeInt(0)
            isRecording = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun stopRecording() {
        // Taken before the base stop so the join targets the thread that was doing the reads.
        val worker = thread
        super.stopRecording()
        // The recording thread ends its last write first (unless it is the one stopping).
        if (worker != Thread.currentThread()) worker?.join()
        try {
            // RIFF chunk size and data chunk size
            outputFile?.seek(4)
            // RIFF size counts everything after its first 8 bytes: the other 36 header bytes plus
            // the data, so 1764 data bytes give 1800.
            outputFile?.writeInt(Integer.reverseBytes(36 + dataSize))
            outputFile?.seek(40)
            outputFile?.writeInt(Integer.reverseBytes(dataSize))
            outputFile?.close()

            isRecording = false

            // Runs only after the sizes are written and the file is closed.
            RecordingFinalizer.finishRecording(
                    context,
                    isLastRecordingSuccessful,
                    notification,
                    callerNumber,
                    callDirection,
                    sessionTimestamp,
                    filePath,
                    recordingsRepository
            )
        } catch (e: Exception) {
            // If patching or closing fails, finishRecording is skipped and isRecording stays true.
            e.printStackTrace()
            Logger.error()
            e.message
            Logger.debug()
        }
    }

    override fun run() {
        while (running) {
            // Throws NullPointerException if recorder is null; reads at most one buffer of bytes.
            val bytesRead = recorder!!.read(buffer, 0, buffer.size)
            if (zeroReadCount < 5) zeroReadCount++
            when {
                // Error codes are only logged and the loop keeps reading.
                bytesRead == AudioRecord.ERROR_INVALID_OPERATION -> Logger.debug()
                bytesRead == AudioRecord.ERROR_BAD_VALUE -> Logger.debug()
                bytesRead == 0 -> {
                    if (zeroReadCount == 1) {
                        Logger.debug()
                        notification.cancelNotifications()
                        notification.showErrorNotification(
                                context,
                                context.getString(R.string.another_call_recording_app_is_running)
                        )
                    }
                }
                bytesRead > 0 -> {
                    if (isRecording) {
                        try {
                            outputFile!!.write(buffer, 0, bytesRead)
                            dataSize += bytesRead
                            // Two bytes per 16-bit sample; 1764 bytes give 882 samples.
                            val numSamples = bytesRead / 2

                            for (i in 0 until numSamples) {
                                // Each sample is read as little-endian, the order used in the data
                                // chunk.
                                val sample = ByteBuffer.wrap(
                                        buffer,
                                        i * 2,
                                        2
                                ).order(ByteOrder.LITTLE_ENDIAN).short

                                if (sample > peakAmplitude) peakAmplitude = sample.toInt()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.error()
                            e.message
                            Logger.debug()
                            // Stops from the worker thread itself, which is why stopRecording
                            // skips the join when the current thread is the worker.
                            stopRecording()
                        }
                    }
                }
            }
        }
    }
}
