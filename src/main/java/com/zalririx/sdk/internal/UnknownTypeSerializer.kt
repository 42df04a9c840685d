/*
 * Serializer that refuses every value: encoding and decoding both throw the same
 * UnknownTypeException, and the descriptor describes an empty class.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.utils.UnknownTypeException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class UnknownTypeSerializer<T>() : KSerializer<T> {

    /**
     * One exception is created per serializer and rethrown each time, so its stack trace points to
     * construction, not to the failing call.
     */
    private val unknownTypeError = UnknownTypeException("unknown type")
    override fun deserialize(decoder: Decoder): T = throw unknownTypeError

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Nothing")

    override fun serialize(encoder: Encoder, value: T) = throw unknownTypeError
}
