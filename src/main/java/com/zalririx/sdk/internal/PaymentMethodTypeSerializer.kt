package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.utils.UnknownTypeException

object PaymentMethodTypeSerializer : ie.d_2<PaymentMethodType> {

    private val serializer: ie.d_2<PaymentMethodType> = PaymentMethodType.serializer()

    override val descriptor: ke.g
        get() = serializer.descriptor

    /**
     * Any decoding failure, including an enum value this build does not know, surfaces as
     * UnknownTypeException with the original exception as cause.
     */
    override fun deserialize(decoder: le.c_2): PaymentMethodType {
        return try {
            PaymentMethodType.serializer().deserialize(decoder)
        } catch (exception: Exception) {
            throw UnknownTypeException("unknown enum value", exception)
        }
    }

    /**
     * Writing has no such wrapping and delegates unchanged.
     */
    override fun serialize(encoder: le.d_2, value: PaymentMethodType) {
        return serializer.serialize(encoder, value)
    }
}
