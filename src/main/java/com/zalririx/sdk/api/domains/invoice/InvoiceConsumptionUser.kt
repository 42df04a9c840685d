package com.zalririx.sdk.api.domains.invoice

/**
 * The user whose journey an invoice line is for.
 */
interface InvoiceConsumptionUser {
    fun firstName(): String?
    fun lastName(): String?
    fun userId(): String
}
