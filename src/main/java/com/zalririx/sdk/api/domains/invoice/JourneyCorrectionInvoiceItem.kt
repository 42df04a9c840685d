/*
 * An invoice line for a correction, in which the amount and time are required but the journey and
 * user may be missing.
 */
package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money

interface JourneyCorrectionInvoiceItem : InvoiceItem {
    val journeyId: String?
    val amount: Money
    val correctedAt: Instant
    val consumptionUser: InvoiceConsumptionUser?
}
