/*
 * Holds a voucher line of an invoice as decoded by kotlinx.serialization from the fields amount,
 * voucherId, campaignId and campaignName, and hands them out through the VoucherInvoiceItem
 * interface. Only the amount is required.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.VoucherInvoiceItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "voucher" identifies this class when it is serialized polymorphically, for
 * example as the type discriminator value among invoice item kinds.
 */
@Serializable
@SerialName("voucher")
internal data class VoucherInvoiceItemRest(
    @SerialName("amount")
    val amount: Money,
    @SerialName("voucherId")
    val voucherId: String?,
    @SerialName("campaignId")
    val campaignId: String?,
    @SerialName("campaignName")
    val campaignName: String?) : VoucherInvoiceItem {
    /**
     * The amount for this item.
     */
    override fun amount(): Money = amount

    /**
     * Voucher ID
     */
    override fun voucherId(): String? = voucherId

    /**
     * Voucher's campaign ID
     */
    override fun campaignId(): String? = campaignId

    /**
     * Voucher's campaign name
     */
    override fun campaignName(): String? = campaignName
}
