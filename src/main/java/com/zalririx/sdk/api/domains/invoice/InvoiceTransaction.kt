package com.zalririx.sdk.api.domains.invoice

/**
 * A transaction that is an invoice, with its lines.
 */
interface InvoiceTransaction : Transaction {
    fun items(): List<InvoiceItem>
}
