/*
 * Encodes a list with the standard list serializer, but decodes by reading the raw JSON array and
 * decoding each item on its own. Items whose decoding throws UnknownTypeException are dropped, so
 * one unrecognised element does not fail the whole list.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.utils.UnknownTypeException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

internal class ElementListSerializer<T : Any>(private val elementSerializer: KSerializer<T>): KSerializer<MutableList<T>> {

    private val listSerializer = ListSerializer(elementSerializer)

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: MutableList<T>) = encoder.encodeList(value)

    private fun Encoder.encodeList(value: List<T>) = listSerializer.serialize(this, value)

    /**
     * Lets callers encode any read-only List. The JvmName keeps its JVM signature apart from the
     * private extension of the same name, which would otherwise compile to the same one.
     */
    @JvmName("encodeListTo")
    fun encodeList(encoder: Encoder, value: List<T>) = encoder.encodeList(value)

    override fun deserialize(decoder: Decoder): MutableList<T> {
        // Works only with a JSON decoder; any other Decoder fails this cast with
        // ClassCastException.
        val jsonArray = (decoder as JsonDecoder).decodeJsonElement().jsonArray
        // elements of an unknown type are skipped
        return jsonArray.mapNotNullTo(ArrayList<T>()) {
            // Only UnknownTypeException is caught; any other decoding error propagates and fails
            // the entire list.
            val element = try {
                decoder.json.decodeFromJsonElement(elementSerializer, it)
            } catch (ute: UnknownTypeException) {
                null
            }
            element
        }
    }
}
