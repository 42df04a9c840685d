/*
 * Maps Transaction.Status to the lowercase form of its name and back. Decoding uppercases the text
 * before valueOf, so the text must match a constant's name once uppercased, or valueOf throws
 * IllegalArgumentException.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer
import com.zalririx.sdk.api.domains.invoice.Transaction

import java.util.Locale

object TransactionStatusSerializer : KSerializer<Transaction.Status> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Transaction.Status", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Transaction.Status {
        // Locale.ROOT keeps the case mapping independent of the device locale.
        return Transaction.Status.valueOf(
            decoder.decodeString().uppercase(Locale.ROOT)
        )
    }

    override fun serialize(encoder: Encoder, value: Transaction.Status) {
        encoder.encodeString(
            value.name.lowercase(Locale.ROOT)
        )
    }

}
