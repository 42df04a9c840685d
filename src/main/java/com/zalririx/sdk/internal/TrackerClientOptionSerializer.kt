/*
 * Serializes a TrackerClientOption as a single string primitive. Encoding writes the option's
 * toString(), and decoding passes the string to TrackerClientOptionFactory.fromString. A round
 * trip returns an equal option only when fromString accepts what toString produces.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOptionFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TrackerClientOptionSerializer : KSerializer<TrackerClientOption> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TrackerClientOption", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): TrackerClientOption {
        return TrackerClientOptionFactory.fromString(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: TrackerClientOption) {
        encoder.encodeString(value.toString())
    }
}
