/*
 * Serializes a list of PaymentMethod polymorphically, so each element keeps its concrete subtype.
 * It delegates the descriptor, encoding and decoding to an ElementListSerializer around a
 * PolymorphicSerializer.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PaymentMethodListSerializer : KSerializer<List<PaymentMethod>> {
    private val serializer = ElementListSerializer(PolymorphicSerializer(PaymentMethod::class))

    override fun deserialize(decoder: Decoder): List<PaymentMethod> {
        return serializer.deserialize(decoder)
    }

    override val descriptor: SerialDescriptor
        get() {
            return serializer.descriptor
        }

    override fun serialize(encoder: Encoder, value: List<PaymentMethod>) {
        // The list is copied into a mutable list before being handed to the inner serializer.
        return serializer.serialize(encoder, value.toMutableList())
    }
}
