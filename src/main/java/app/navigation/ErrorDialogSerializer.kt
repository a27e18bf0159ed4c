/*
 * Encodes and decodes ErrorDialog as a structure with one required string element, error, at index
 * 0. The file-level suppression lets it call kotlinx.serialization internals such as
 * throwMissingFieldException. serialize writes the field; deserialize reads elements until
 * DECODE_DONE and fails if error never arrived.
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

// Serializer for the [ErrorDialog] dialog

@OptIn(InternalSerializationApi::class)
internal object ErrorDialogSerializer : GeneratedSerializer<ErrorDialog> {
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: ErrorDialog) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor = descriptor, index = 0, value = value.error)
        }
    }

    /**
     * This string fixes the serial name, not the class's package, so changing it changes the
     * encoded form.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "polis.app.callrecorder.ui.navigation.Screen.Settings.ErrorDialog",
        this,
        1,
    ).apply {
        // false marks the element as not optional, matching the missing-field check in
        // deserialize.
        addElement("error", false)
    }

    override fun deserialize(decoder: Decoder): ErrorDialog {
        var bitField0 = 0
        var field0: String? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        field0 = decodeStringElement(descriptor = descriptor, index = 0)
                        // Plain assignment is enough with one field; a repeated element overwrites
                        // field0, so the last value wins.
                        bitField0 = 0x1
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // If error was absent, bitField0 stays 0, and 0 and 0x1 is not 0x1, so this throws; past
        // this check field0 is non-null.
        if (bitField0 and 0x1 != 0x1) {
            throwMissingFieldException(bitField0, 0x1, descriptor)
        }
        return ErrorDialog(
            error = field0!!,
        )
    }
}
