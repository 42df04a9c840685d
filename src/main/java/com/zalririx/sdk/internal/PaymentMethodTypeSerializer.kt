/*
 * Encodes and decodes PaymentMethodType with the type's own serializer(). Any exception raised
 * while decoding becomes an UnknownTypeException that keeps the original as its cause.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.utils.UnknownTypeException

object PaymentMethodTypeSerializer : KSerializer<PaymentMethodType> {

    private val serializer: KSerializer<PaymentMethodType> = PaymentMethodType.serializer()

    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun deserialize(decoder: Decoder): PaymentMethodType {
        return try {
            PaymentMethodType.serializer().deserialize(decoder)
        } catch (exception: Exception) {
            throw UnknownTypeException("unknown enum value", exception)
        }
    }

    /**
     * Encoding is passed through unchanged, so errors here are not wrapped.
     */
    override fun serialize(encoder: Encoder, value: PaymentMethodType) {
        return serializer.serialize(encoder, value)
    }
}
