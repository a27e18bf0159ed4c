package app.json

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/** Fails unless this decoder reads the Json format, the only one the JsonElement serializers serve. */
internal fun Decoder.verify() {
    check(this is JsonDecoder) { "This serializer can be used only with Json format, not with ${this::class}" }
}

/** Fails unless this encoder writes the Json format. */
internal fun Encoder.verify() {
    check(this is JsonEncoder) { "This serializer can be used only with Json format, not with ${this::class}" }
}
