/*
 * Encodes a Duration as a single long of milliseconds and decodes it back the same way.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes and deserializes [Duration] with milliseconds representation.
 */
internal object DurationSerializer : KSerializer<Duration> {

    /**
     * Declared as a primitive LONG, so formats such as JSON write a bare number rather than an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ZalririxDuration", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Duration {
        // Example: 1500 decodes to a Duration of 1500 ms.
        return decoder.decodeLong().let { Duration.ofMillis(it) }
    }

    override fun serialize(encoder: Encoder, value: Duration) {
        encoder.encodeLong(value.toMillis())
    }

}
