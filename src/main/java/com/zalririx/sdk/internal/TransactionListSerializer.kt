/*
 * Serializes lists of Transaction by delegating to an ElementListSerializer whose elements go
 * through a PolymorphicSerializer.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.invoice.Transaction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TransactionListSerializer: KSerializer<List<Transaction>> {
    private val serializer = ElementListSerializer(PolymorphicSerializer(Transaction::class))
    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun deserialize(decoder: Decoder): List<Transaction> {
        return serializer.deserialize(decoder)
    }

    /**
     * Hands the delegate a new MutableList made from value. Decoding and the descriptor come
     * straight from the delegate.
     */
    override fun serialize(encoder: Encoder, value: List<Transaction>) {
        serializer.serialize(encoder, value.toMutableList())
    }
}
