/*
 * Serializes lists of Traveller elements polymorphically, so each element is written and read as
 * its concrete subclass. The descriptor and deserialize delegate to the wrapped list serializer,
 * while serialize goes through its encodeList.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.Traveller
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object TravellerListSerializer : KSerializer<List<Traveller>> {
    /**
     * PolymorphicSerializer only resolves subclasses registered in the format's serializers
     * module, so an unregistered Traveller type fails when encoded or decoded.
     */
    private val serializer = ElementListSerializer(PolymorphicSerializer(Traveller::class))
    override val descriptor: SerialDescriptor get() = serializer.descriptor

    override fun deserialize(decoder: Decoder): List<Traveller> {
        return serializer.deserialize(decoder)
    }

    override fun serialize(
        encoder: Encoder,
        value: List<Traveller>,
    ) {
        serializer.encodeList(encoder, value)
    }
}
