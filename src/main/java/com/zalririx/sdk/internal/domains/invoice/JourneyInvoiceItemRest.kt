/*
 * Holds one journey line of an invoice as decoded from JSON by kotlinx.serialization and exposes
 * it through the JourneyInvoiceItem interface, each getter returning the matching constructor
 * property unchanged. The start and end stations and the consumption user are nested serializable
 * types returned as their interface types.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.InvoiceConsumptionUser
import com.zalririx.sdk.api.domains.invoice.JourneyInvoiceItem
import com.zalririx.sdk.api.domains.invoice.TemporalStation
import com.zalririx.sdk.api.domains.user.TicketSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name journey is the discriminator value kotlinx.serialization matches when this
 * item is decoded polymorphically.
 */
@Serializable
@SerialName("journey")
data class JourneyInvoiceItemRest(
    @SerialName("amount")
    val amount: Money,
    @SerialName("journeyId")
    val journeyId: String?,
    @SerialName("journeyPrice")
    val journeyPrice: Money?,
    @SerialName("start")
    val start: TemporalStationRest,
    @SerialName("end")
    val end: TemporalStationRest,
    @SerialName("ticketOptions")
    val ticketOptions: TicketSettings,
    @SerialName("consumptionUser")
    val consumptionUser: InvoiceConsumptionUserRest?,
) : JourneyInvoiceItem {
    override fun amount(): Money = amount

    override fun journeyId(): String? = journeyId

    override fun journeyPrice(): Money? = journeyPrice

    override fun start(): TemporalStation = start

    override fun end(): TemporalStation = end

    override fun ticketOptions(): TicketSettings = ticketOptions

    override fun consumptionUser(): InvoiceConsumptionUser? = consumptionUser
}
