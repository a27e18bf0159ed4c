/*
 * Serializes RecordingsScreen as a structure with one required Long element, recordId, under a
 * fixed serial name. serialize writes that single element. deserialize reads elements until the
 * decoder signals completion, then passes both a bitmask of the elements it saw and the value to
 * the RecordingsScreen constructor.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object InfoSerializer : GeneratedSerializer<RecordingsScreen> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("polis.app.callrecorder.ui.navigation.Screen.Main.Info", this, 1).apply {
            // false marks recordId as not optional.
            addElement("recordId", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Long.serializer())

    override fun serialize(encoder: Encoder, value: RecordingsScreen) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeLongElement(descriptor, 0, value.recordId)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RecordingsScreen {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var readingElements = true
        // Bit 0 is set once recordId has been read.
        var seenFields = 0
        var recordId = 0L

        while (readingElements) {
            val decodedIndex = compositeDecoder.decodeElementIndex(descriptor)
            // Any index other than 0 or DECODE_DONE throws UnknownFieldException, which stops
            // decoding.
            when (decodedIndex) {
                CompositeDecoder.DECODE_DONE -> readingElements = false

                0 -> {
                    // If index 0 arrives more than once, the last value read is the one kept.
                    recordId = compositeDecoder.decodeLongElement(descriptor, 0)
                    seenFields = 1
                }

                else -> throw UnknownFieldException(decodedIndex)
            }
        }

        compositeDecoder.endStructure(descriptor)

        // When recordId was never read, seenFields is 0 and recordId is 0L; both are passed to the
        // constructor as they are.
        return RecordingsScreen(seenFields, recordId)
    }
}
