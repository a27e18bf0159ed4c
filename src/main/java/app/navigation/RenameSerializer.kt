/*
 * Maps the RenameScreen route to and from a structure with a single required Long, recordId, at
 * index 0. Writing emits just that element. Reading walks element indices until DECODE_DONE,
 * rejects unknown indices and throws if recordId was never read, so a decoded RenameScreen always
 * carries a value that was actually read.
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

// Serializer for the [RenameScreen] destination

@OptIn(InternalSerializationApi::class)
internal object RenameSerializer : GeneratedSerializer<RenameScreen> {
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Long.serializer())

    override fun serialize(encoder: Encoder, value: RenameScreen) {
        encoder.encodeStructure(descriptor) {
            encodeLongElement(descriptor = descriptor, index = 0, value = value.recordId)
        }
    }

    /**
     * Encoded routes are identified by this serial name, which is independent of the Kotlin
     * package; changing it changes the encoded form.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "polis.app.callrecorder.ui.navigation.Screen.Main.Rename",
        this,
        1,
    ).apply {
        addElement("recordId", false)
    }

    override fun deserialize(decoder: Decoder): RenameScreen {
        var bitField0 = 0
        // 0L is never returned unread, since a missing recordId throws below.
        var field0 = 0L
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        field0 = decodeLongElement(descriptor = descriptor, index = 0)
                        bitField0 = 0x1
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // bitField0 is 0x1 only after index 0 was decoded; otherwise the mask test fails and
        // decoding throws.
        if (bitField0 and 0x1 != 0x1) {
            throwMissingFieldException(bitField0, 0x1, descriptor)
        }
        return RenameScreen(
            recordId = field0,
        )
    }
}
