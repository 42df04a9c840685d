/*
 * An invoice line for one journey: start and end stations with their times, ticket settings, the
 * charged amount and an optional journey price.
 */
package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.user.TicketSettings

interface JourneyInvoiceItem : InvoiceItem {
    fun amount(): Money
    fun journeyId(): String?
    fun journeyPrice(): Money?
    fun start(): TemporalStation
    fun end(): TemporalStation
    fun ticketOptions(): TicketSettings
    fun consumptionUser(): InvoiceConsumptionUser?
}
