/*
 * Describes a String-to-JsonElement map by handing every descriptor member to the map serializer's
 * descriptor, except the serial name.
 */
package app.json.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement

/** A map of String to JsonElement, named as JsonObject. */
@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
internal object JsonObjectDescriptor :
    SerialDescriptor by MapSerializer(String.serializer(), JsonElement.serializer()).descriptor {
    /**
     * The only overridden member; without it the map descriptor's own serial name would be
     * reported.
     */
    override val serialName: String = "kotlinx.serialization.json.JsonObject"
}
