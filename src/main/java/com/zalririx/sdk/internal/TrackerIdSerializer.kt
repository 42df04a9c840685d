/*
 * Serializes a TrackerId as a string primitive by writing value() and reading it back through
 * TrackerId.create. As a result it appears in JSON as a bare string rather than an object.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TrackerIdSerializer : KSerializer<TrackerId> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "TrackerId",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): TrackerId {
        return TrackerId.create(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: TrackerId) {
        encoder.encodeString(value.value())
    }
}
