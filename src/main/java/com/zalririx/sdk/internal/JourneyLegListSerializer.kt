/*
 * Serializes a list of JourneyLeg values polymorphically, so each element is written and read with
 * its concrete subtype. It delegates the descriptor and decoding to ElementListSerializer, and
 * encoding to that serializer's encodeList.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JourneyLegListSerializer : KSerializer<List<JourneyLeg>> {
    /**
     * Built once and shared by every call on this object.
     */
    private val listSerializer = ElementListSerializer(
        PolymorphicSerializer(JourneyLeg::class)
    )

    override val descriptor: SerialDescriptor get() = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<JourneyLeg> =
        listSerializer.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: List<JourneyLeg>) =
        listSerializer.encodeList(encoder, value)
}
