/*
 * Converts between the JSON null literal and the JsonNull singleton, calling verify on the encoder
 * or decoder before anything else. Reading fails with JsonDecodingException unless the value is
 * null, and writing always emits null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.json.serializers

import app.json.verify
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.internal.JsonDecodingException

internal object JsonNullSerializer : KSerializer<JsonNull> {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
            "kotlinx.serialization.json.JsonNull",
        StructureKind.OBJECT
    )

    override fun deserialize(decoder: Decoder): JsonNull {
        decoder.verify()
        // decodeNotNullMark returns true when the next value is not null, so any value other than
        // the null literal is rejected here.
        if (decoder.decodeNotNullMark()) 
            throw JsonDecodingException("Expected 'null' literal")
        return JsonNull
    }

    override fun serialize(encoder: Encoder, value: JsonNull) {
        encoder.verify()
        encoder.encodeNull()
    }
}
