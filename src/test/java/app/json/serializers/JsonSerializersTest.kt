/*
 * Checks the hand-written JSON serializers. JsonNullSerializer accepts only the null literal, and
 * JsonObjectSerializer round-trips nested objects unchanged. Both must refuse any format other
 * than Json.
 */
package app.json.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class JsonSerializersTest {
    @Test
    fun jsonNullIsReadAndWrittenAsTheNullLiteralOnly() {
        // Decoding returns the JsonNull singleton itself, not an equal copy.
        assertSame(JsonNull, Json.decodeFromString(JsonNullSerializer, "null"))
        assertEquals("null", Json.encodeToString(JsonNullSerializer, JsonNull))
    }

    @Test(expected = SerializationException::class)
    fun jsonNullRefusesAnyOtherValue() {
        // Any value other than the null literal, here the number 0, must throw.
        Json.decodeFromString(JsonNullSerializer, "0")
    }

    @Test
    fun aJsonObjectRoundTripsWithNestedValues() {
        val text = """{"name":"call","tags":["a",null],"size":{"bytes":12}}"""
        val value = Json.decodeFromString(JsonObjectSerializer, text)
        assertEquals(Json.parseToJsonElement(text), value)
        // Re-encoding gives the exact input text back, so key order and the compact layout are
        // both kept.
        assertEquals(text, Json.encodeToString(JsonObjectSerializer, value))
        // The descriptor uses the library's own class name as its serial name.
        assertEquals("kotlinx.serialization.json.JsonObject", JsonObjectSerializer.descriptor.serialName)
    }

    @OptIn(ExperimentalSerializationApi::class)
    @Test(expected = IllegalStateException::class)
    fun otherFormatsAreRefused() {
        // ProtoBuf is not a JSON encoder, so the serializer throws instead of writing bytes.
        ProtoBuf.encodeToByteArray(JsonObjectSerializer, JsonObject(emptyMap()))
    }
}
