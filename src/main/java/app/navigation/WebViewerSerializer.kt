/*
 * Encodes and decodes the WebViewer route as a structure with two required strings: title at index
 * 0 and url at index 1. serialize writes them in index order. deserialize accepts them in whatever
 * order the decoder reports, records each arrival as a bit in bitField0, and throws if either is
 * missing. Both decoded fields are non-null once the mask check passes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

// Serializer for the [WebViewer] destination

@OptIn(InternalSerializationApi::class)
internal object WebViewerSerializer : GeneratedSerializer<WebViewer> {
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: WebViewer) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor = descriptor, index = 0, value = value.title)
            encodeStringElement(descriptor = descriptor, index = 1, value = value.url)
        }
    }

    /**
     * The element count 2 must match the two addElement calls and the indices used in serialize
     * and deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "polis.app.callrecorder.ui.navigation.Screen.Main.WebViewer",
        this,
        2,
    ).apply {
        addElement("title", false)
        addElement("url", false)
    }

    @Suppress("DuplicatedCode")
    override fun deserialize(decoder: Decoder): WebViewer {
        var bitField0 = 0
        var field0: String? = null
        var field1: String? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        field0 = decodeStringElement(descriptor = descriptor, index = 0)
                        // OR-ing keeps the other field's bit, unlike the single-field serializers,
                        // where plain assignment is enough.
                        bitField0 = bitField0 or 0x1
                    }

                    1 -> {
                        field1 = decodeStringElement(descriptor = descriptor, index = 1)
                        bitField0 = bitField0 or 0x2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Both "title" and "url" are required
        if (bitField0 and 0x3 != 0x3) {
            // Example: if only url is decoded, bitField0 = 0x2, and 0x2 and 0x3 is 0x2, not 0x3,
            // so decoding throws.
            throwMissingFieldException(bitField0, 0x3, descriptor)
        }
        return WebViewer(
            title = field0!!,
            url = field1!!,
        )
    }
}
