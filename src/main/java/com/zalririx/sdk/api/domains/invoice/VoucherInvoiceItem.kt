/*
 * An invoice line for a voucher, in which only the amount is guaranteed non-null.
 */
package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Money

interface VoucherInvoiceItem : InvoiceItem {
    fun amount(): Money
    fun voucherId(): String?
    fun campaignId(): String?
    fun campaignName(): String?
}
