/*
 * Reads a NonPTTransportType from a JSON string and supports decoding only.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object NonPTTransportTypeSerializer : KSerializer<NonPTTransportType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("NonPTTransportType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: NonPTTransportType) {
        // Any attempt to encode this type throws.
        throw IllegalStateException("Not meant to be serialized")
    }

    override fun deserialize(decoder: Decoder): NonPTTransportType {
        return decoder.decodeString().let {
            // Matching is exact and case-sensitive. "pedestrian" and "car" map to their constants,
            // and any other string, such as "Car" or "bus", becomes UNKNOWN instead of failing the
            // decode.
            when (it) {
                "pedestrian" -> NonPTTransportType.PEDESTRIAN
                "car" -> NonPTTransportType.CAR
                else -> NonPTTransportType.UNKNOWN
            }
        }
    }
}
