/*
 * Encodes and decodes TelemetryEventRest as a structure of three fields: type, createdAt and data.
 * Encoding always writes all three. Decoding reads fields in whatever order the format yields
 * them, records which ones were seen in a bit mask, and passes the values and the mask to the
 * constructor.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object TelemetryEventRestSerializer : GeneratedSerializer<TelemetryEventRest> {
    /**
     * The element order here fixes the indices 0, 1 and 2 used by serialize, deserialize and
     * childSerializers, so reordering elements would swap fields.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.zalririx.sdk.internal.adapters.https.adapters.TelemetryEventRest"
    ) {
        element<String>("type")
        element("createdAt", InstantSerializer.descriptor)
        element<String>(elementName = "data")
    }

    override fun serialize(encoder: Encoder, value: TelemetryEventRest) {
        val content =
            encoder.beginStructure(descriptor)

        content.encodeStringElement(descriptor, 0, value.type)
        content.encodeSerializableElement(descriptor, 1, InstantSerializer, value.createdAt)
        content.encodeStringElement(descriptor, 2, value.data)
        content.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TelemetryEventRest {
        var type: String? = null
        var createdAt: Instant? = null
        var data: String? = null
        // Bit i is set when element i is read. For example, reading type and data but not
        // createdAt gives 0b101, which is 5.
        var bitMask: Int = 0

        val extractInto =
            decoder.beginStructure(descriptor)
        var isRunning = true
        while (isRunning) {
            val index =
                extractInto.decodeElementIndex(descriptor)
            when (index) {
                -1 -> isRunning = false
                0 -> {
                    type = extractInto.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 0b1
                }

                1 -> {
                    // The previous createdAt is passed as the old value, so the decoder can use it
                    // if the key appears again.
                    createdAt = extractInto.decodeSerializableElement(descriptor, 1, InstantSerializer, createdAt)
                    bitMask = bitMask or 0b10
                }

                2 -> {
                    data =
                        extractInto.decodeStringElement(descriptor, 2)
                    bitMask = bitMask or 0b100
                }

                else -> {
                    // Any index outside 0 to 2 fails the whole decode.
                    throw SerializationException("An unknown field for index $index")
                }
            }
        }
        extractInto.endStructure(descriptor)
        // The bit mask tells the constructor which fields were present.
        return TelemetryEventRest(bitMask, type, createdAt, data)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), InstantSerializer, String.serializer())
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
