/*
 * Reads and writes a JsonObject by delegating to a map serializer from String keys to JsonElement
 * values, after calling verify on the encoder or decoder. Decoding wraps the resulting map in a
 * new JsonObject, while encoding passes the object straight in, since JsonObject is itself such a
 * map.
 */
package app.json.serializers

import app.json.verify
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal object JsonObjectSerializer : KSerializer<JsonObject> {

    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        decoder.verify()
        return JsonObject(MapSerializer(String.serializer(), JsonElement.serializer()).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        encoder.verify()
        MapSerializer(String.serializer(), JsonElement.serializer()).serialize(encoder, value)
    }
}
