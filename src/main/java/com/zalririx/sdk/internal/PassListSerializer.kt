/*
 * Serializes lists of JourneyV3.Pass polymorphically. The descriptor, decoding and encoding all go
 * to one ElementListSerializer built around a PolymorphicSerializer for the Pass base class, so
 * each element is written and read together with its concrete subtype.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PassListSerializer : KSerializer<List<JourneyV3.Pass>> {
    /**
     * Built once and shared by all three members, so reading and writing use the same descriptor.
     */
    private val listSerializer = ElementListSerializer(PolymorphicSerializer(JourneyV3.Pass::class))
    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor
    override fun deserialize(decoder: Decoder) =
        listSerializer.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: List<JourneyV3.Pass>) =
        listSerializer.encodeList(encoder, value)
}
