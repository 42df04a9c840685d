/*
 * Serializes lists of PassInfo by delegating to one ElementListSerializer that wraps PassInfo's
 * PolymorphicSerializer, so each element is written and read with its concrete registered subtype.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.PassInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PassInfoListSerializer : KSerializer<List<PassInfo>> {

    private val serializer = ElementListSerializer(PolymorphicSerializer(PassInfo::class))
    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun serialize(encoder: Encoder, value: List<PassInfo>) {
        // Encoding goes through the delegate's encodeList, while decoding uses its plain
        // deserialize.
        serializer.encodeList(encoder, value)
    }

    override fun deserialize(decoder: Decoder): List<PassInfo> {
        return serializer.deserialize(decoder)
    }
}
