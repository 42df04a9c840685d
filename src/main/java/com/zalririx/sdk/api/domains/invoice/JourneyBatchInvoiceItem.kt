/*
 * An invoice line that carries only an amount, exposed as a property.
 */
package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Money

interface JourneyBatchInvoiceItem : InvoiceItem {
    val amount: Money
}
