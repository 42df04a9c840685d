/*
 * Serializes a journey's pass list by wrapping a polymorphic per-element serializer in
 * ElementListSerializer and forwarding each KSerializer member to it.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The passes of a journey, each by its "type"; unknown types go to the module's fallback.
 */
internal object JourneyPassListSerializer : KSerializer<List<JourneyV3.Pass>> {
    /**
     * PolymorphicSerializer resolves each element's concrete class from the serializers module at
     * runtime, so the format must register the Pass subclasses.
     */
    private val listSerializer = ElementListSerializer(
        PolymorphicSerializer(JourneyV3.Pass::class)
    )

    override val descriptor: SerialDescriptor get() = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<JourneyV3.Pass> =
        listSerializer.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: List<JourneyV3.Pass>) =
        listSerializer.encodeList(encoder, value)
}
