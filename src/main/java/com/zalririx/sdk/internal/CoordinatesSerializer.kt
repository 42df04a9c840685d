/*
 * Maps a Coordinates value to and from a plain JSON-style array of two doubles, longitude first
 * and latitude second, by delegating the array encoding to the built-in double array serializer.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.Coordinates
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object CoordinatesSerializer : KSerializer<Coordinates> {
    private val doubleArraySerializer: KSerializer<DoubleArray> = DoubleArraySerializer()
    /**
     * The descriptor reuses the double array's shape under the serial name "Coordinates", so
     * formats treat the value as a list of doubles.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor("Coordinates", doubleArraySerializer.descriptor)

    // Coordinates are stored as [longitude, latitude]
    override fun deserialize(decoder: Decoder): Coordinates {
        val values = decoder.decodeSerializableValue(doubleArraySerializer)
        // An array shorter than two elements throws here; elements past the second are ignored.
        return Coordinates(values[1], values[0])
    }

    override fun serialize(encoder: Encoder, value: Coordinates) {
        encoder.encodeSerializableValue(doubleArraySerializer, doubleArrayOf(value.longitude, value.latitude))
    }
}
