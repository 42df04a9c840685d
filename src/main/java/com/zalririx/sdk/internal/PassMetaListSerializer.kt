/*
 * Serializes PassMeta lists by delegating to an ElementListSerializer that wraps a polymorphic
 * PassMeta serializer, so each element is handled according to its concrete subtype.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.PassMeta
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PassMetaListSerializer: KSerializer<List<PassMeta>> {
    private val kSerializer = ElementListSerializer(PolymorphicSerializer(PassMeta::class))
    /**
     * The descriptor is reused so that it matches the delegate's format.
     */
    override val descriptor = kSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<PassMeta> {
        return kSerializer.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: List<PassMeta>) {
        // Encoding calls encodeList instead of the delegate's serialize.
        kSerializer.encodeList(encoder, value)
    }
}
