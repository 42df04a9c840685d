package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType

object PaymentMethodTypeListSerializer : ie.d_2<List<PaymentMethodType>> {

    /**
     * The element serializer is PaymentMethodTypeSerializer, which reports failed decoding as
     * UnknownTypeException.
     */
    private val listSerializer = ElementListSerializer(PaymentMethodTypeSerializer)

    override val descriptor: ke.g
        get() = listSerializer.descriptor

    override fun deserialize(decoder: le.c_2): List<PaymentMethodType> {
        return listSerializer.deserialize(decoder)
    }

    override fun serialize(encoder: le.d_2, value: List<PaymentMethodType>) {
        return listSerializer.encodeList(encoder, value)
    }
}
