/*
 * Hands every serialization step to a wrapped serializer and reuses its descriptor, so a subclass
 * can act as a serializer without encoding logic of its own.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal open class SerializerBase<T: Any>(private val kSerializer: KSerializer<T>) : KSerializer<T> {
    override val descriptor: SerialDescriptor = kSerializer.descriptor
    override fun deserialize(decoder: Decoder): T = decoder.decodeSerializableValue(kSerializer)
    override fun serialize(encoder: Encoder, value: T) = encoder.encodeSerializableValue(kSerializer, value)
}
