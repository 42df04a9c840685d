package com.zalririx.sdk.api.domains.invoice

/**
 * A line of an invoice.
 */
interface InvoiceItem
