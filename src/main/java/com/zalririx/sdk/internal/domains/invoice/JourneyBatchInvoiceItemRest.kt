/*
 * Serializable REST form of a journey batch invoice item, carrying only its amount.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.JourneyBatchInvoiceItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name "journeyBatch" names this subtype when invoice items are serialized
 * polymorphically.
 */
@Serializable
@SerialName("journeyBatch")
internal data class JourneyBatchInvoiceItemRest(
    @SerialName("amount")
    override val amount: Money
) : JourneyBatchInvoiceItem
