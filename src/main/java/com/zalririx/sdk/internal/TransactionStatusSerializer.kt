package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.invoice.Transaction

import java.util.Locale

object TransactionStatusSerializer : ie.d_2<Transaction.Status> {

    override val descriptor: ke.g = nf.c_2.f("Transaction.Status", ke.e_2.k)

    /**
     * Wire text is uppercased with Locale.ROOT before valueOf, so casing does not depend on the
     * device locale. An unknown name throws IllegalArgumentException.
     */
    override fun deserialize(decoder: le.c_2): Transaction.Status {
        return Transaction.Status.valueOf(
            decoder.n().uppercase(Locale.ROOT)
        )
    }

    /**
     * Writes the lowercased constant name, the inverse of deserialize.
     */
    override fun serialize(encoder: le.d_2, value: Transaction.Status) {
        encoder.q(
            value.name.lowercase(Locale.ROOT)
        )
    }

}
