/*
 * Serializes lists of PaymentMethodType by delegating every operation to one ElementListSerializer
 * built around PaymentMethodTypeSerializer. The descriptor is read from it on each access,
 * decoding calls its deserialize and encoding calls its encodeList.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType

object PaymentMethodTypeListSerializer : KSerializer<List<PaymentMethodType>> {

    private val listSerializer = ElementListSerializer(PaymentMethodTypeSerializer)

    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<PaymentMethodType> {
        return listSerializer.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: List<PaymentMethodType>) {
        return listSerializer.encodeList(encoder, value)
    }
}
