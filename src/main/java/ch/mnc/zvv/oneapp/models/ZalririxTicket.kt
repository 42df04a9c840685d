/*
 * Wraps an SDK travel authorisation with its travellers and builds an app Ticket from it.
 * Metadata, travel token and additional info are taken out once; the private getters pick the
 * payload, FQ code and ticket id by subtype and give null for any other subtype. asTicket is built
 * in the constructor and calls UiHelpers.requireAppContext() at that point.
 */
package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.integration.R

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers
import com.zalririx.sdk.api.services.tracking.domain.TravelToken

import app.ui.support.UiHelpers

class ZalririxTicket(
    val ticket: TravelAuthorisationsAndTravellers,
) {

    private val metadata = ticket.travelAuthorisation?.metadata
    private val travelToken = ticket.travelAuthorisation?.travelToken
    /**
     * first() throws NoSuchElementException when the traveller list is empty, so the object cannot
     * be constructed.
     */
    val traveller = ZalririxTraveller(ticket.travellers.first())
    val ticketData = ticket.travelAuthorisation?.additionalInfo

    private val dataPayload: String? get() = when (travelToken) {
        is TravelToken.StringCode -> travelToken.data
        is TravelToken.Barcode -> travelToken.data
        is TravelToken.Image -> travelToken.data
        else -> null
    }

    val isNova: Boolean
        get() =
            ticketData is AdditionalInfo.Nova || ticketData is AdditionalInfo.NovaPt

    private val novaFqCode: String? get() =
        when (ticketData) {
            is AdditionalInfo.Nova -> ticketData.fqCode
            is AdditionalInfo.NovaPt -> ticketData.fqCode
            else -> null
        }

    private val novaTicketId: String? get() =
        when (ticketData) {
            is AdditionalInfo.Nova -> ticketData.novaTicketId
            is AdditionalInfo.NovaPt -> ticketData.novaTicketId
            else -> null
        }

    /**
     * Must stay below metadata, travelToken, traveller and ticketData, because property
     * initializers run top to bottom and would otherwise see them unset.
     */
    val asTicket = Ticket(
        eticketPayload = dataPayload,
        validFrom = metadata?.validFrom?.toEpochMilli(),
        validUntil = metadata?.validUntil?.toEpochMilli(),
        person = traveller.asPerson,
    ).apply {
        // The purchase time reuses validFrom, so both are null when the metadata or its start is
        // missing.
        purchaseTime = metadata?.validFrom?.toEpochMilli()
        fqCode = novaFqCode
        leistungReference = novaTicketId
        descriptionLines = arrayListOf(
            DescriptionLine(
                text = metadata?.validityDescription
                    ?: UiHelpers.requireAppContext().getString(R.string.cico_ticket_blueheader_title),
                style = Style.bold,
            )
        )
        // Joins a class label and a fare label with ", ": for example, a second-class traveller
        // without a half-fare pass gets the second-class label, then the full-price label.
        classAndPriceCategory = "${
            UiHelpers.requireAppContext().getString(
                if (traveller.isFirstClass) R.string.travel_options_class_first
                else R.string.travel_options_class_second
            )}, ${
            UiHelpers.requireAppContext().getString(
                if (traveller.hasHalfFare) R.string.fare_half_price
                else R.string.fare_full_price
            )
        }"
    }
}
