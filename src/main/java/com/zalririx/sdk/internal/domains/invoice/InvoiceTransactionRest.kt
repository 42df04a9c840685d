/*
 * Decodes an invoice transaction from JSON into a read-only InvoiceTransaction.
 * kotlinx.serialization fills the private constructor fields, using custom serializers for the
 * item list and the three timestamps. Each accessor returns its field unchanged, except type,
 * which is fixed.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.internal.InvoiceItemListSerializer
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name is the class discriminator value that selects this class when decoding
 * polymorphically.
 */
@SerialName("invoice")
@Serializable
internal data class InvoiceTransactionRest(
    @Serializable(with = InvoiceItemListSerializer::class) private val items: List<InvoiceItem>,
    private val id: String,
    private val externalId: String,
    private val userId: String,
    private val currency: String,
    private val amount: Money,
    private val community: String,
    @Serializable(with = InstantSerializer::class) private val createdAt: Instant,
    @Serializable(with = InstantSerializer::class) private val openedAt: Instant?,
    @Serializable(with = InstantSerializer::class) private val settledAt: Instant?,
    @SerialName("transactionDate") private val date: ISO8601Date,
    private val status: Transaction.Status,
    private val billingAccount: BillingAccountRest
) : InvoiceTransaction {

    override fun items(): List<InvoiceItem> = items
    override fun id(): String = id
    override fun externalId(): String = externalId
    override fun userId(): String = userId
    override fun currency(): String = currency
    override fun amount(): Money = amount
    override fun community(): String = community
    override fun createdAt(): Instant = createdAt
    /**
     * Opening and settlement times are nullable, unlike createdAt, so callers must handle null.
     */
    override fun openedAt(): Instant? = openedAt
    override fun settledAt(): Instant? = settledAt
    /**
     * The JSON key for this value is transactionDate, not date.
     */
    override fun date(): ISO8601Date = date
    override fun status(): Transaction.Status = status
    /**
     * The type is not read from the payload; it is always INVOICE for this class.
     */
    override fun type(): Transaction.Type = Transaction.Type.INVOICE
    override fun billingAccount(): BillingAccount = billingAccount
}
