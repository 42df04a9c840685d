/*
 * Serializes lists of polymorphic pass models by handing the descriptor, decoding and encoding to
 * an ElementListSerializer built around the PassRest polymorphic serializer.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A [KSerializer] for lists of [PassRest]. */
object PassRestListSerializer : KSerializer<List<PassRest>> {

    /**
     * Elements resolve through polymorphic serialization, so each PassRest subtype must be
     * registered in the Json module used.
     */
    private val serializer = ElementListSerializer(PolymorphicSerializer(PassRest::class))

    override val descriptor: SerialDescriptor get() = serializer.descriptor

    override fun deserialize(decoder: Decoder): List<PassRest> {
        return serializer.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: List<PassRest>) {
        serializer.encodeList(encoder, value)
    }
}
