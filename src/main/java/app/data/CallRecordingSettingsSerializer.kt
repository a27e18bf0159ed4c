/*
 * Turns CallRecordingSettings to and from UTF-8 JSON text for DataStore.
 */
package app.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.settings.CallRecordingSettings
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

/** Stores CallRecordingSettings in the "recording_settings" DataStore file as JSON. */
class CallRecordingSettingsSerializer : Serializer<CallRecordingSettings> {
    /**
     * DataStore returns this value when no file exists yet: the settings with all their
     * constructor defaults.
     */
    override val defaultValue: CallRecordingSettings = CallRecordingSettings()

    override suspend fun readFrom(input: InputStream): CallRecordingSettings =
        try {
            Json.decodeFromString(CallRecordingSettings.serializer(), input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            // Only malformed JSON becomes DataStore's CorruptionException. An IOException from
            // reading passes through unchanged.
            throw CorruptionException("Cannot read recording settings", e)
        }

    override suspend fun writeTo(t: CallRecordingSettings, output: OutputStream) {
        output.write(Json.encodeToString(CallRecordingSettings.serializer(), t).encodeToByteArray())
    }
}
