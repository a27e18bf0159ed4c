package app.settings

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The recording settings kept whole in the typed "recording_settings" store: the file format
 * (its extension), the MediaRecorder audio source and the delays in seconds before recording
 * starts on an incoming (primary) and an outgoing (secondary) call.
 */
@Serializable
data class CallRecordingSettings(
    @JvmField val fileFormat: String = "3gp",
    @JvmField val audioSource: Int = 7,
    val primarySeconds: Float = 0f,
    val secondarySeconds: Float = 0f,
) {
    val fileFormatExtension: String get() = fileFormat
    val callDelayIn: Float get() = primarySeconds
    val callDelayOut: Float get() = secondarySeconds
    val incomingCallDelay: Float get() = primarySeconds
    val outgoingCallDelay: Float get() = secondarySeconds

    /** The delays as fields, for the Java feedback mail. */
    @Transient @JvmField val delayIncoming: Float = primarySeconds
    @Transient @JvmField val delayOutgoing: Float = secondarySeconds
}
