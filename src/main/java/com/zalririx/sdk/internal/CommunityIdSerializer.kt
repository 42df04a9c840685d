/*
 * Serializes CommunityId through the CommunityIdRest serializer and reuses its descriptor, so both
 * share one wire shape. Decoding returns the decoded CommunityIdRest as the CommunityId. Encoding
 * wraps value.value() in a new CommunityIdRest.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CommunityIdSerializer : KSerializer<CommunityId> {
    override val descriptor: SerialDescriptor = CommunityIdRest.serializer().descriptor
    override fun deserialize(decoder: Decoder): CommunityId {
        return decoder.decodeSerializableValue(CommunityIdRest.serializer())
    }

    override fun serialize(encoder: Encoder, value: CommunityId) {
        encoder.encodeSerializableValue(CommunityIdRest.serializer(), CommunityIdRest(value.value()))
    }
}
