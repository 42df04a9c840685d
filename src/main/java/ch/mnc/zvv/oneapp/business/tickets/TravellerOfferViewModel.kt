/*
 * Holds display data for one traveller's offer, with an optional return offer: the fare text, a
 * class-and-fare summary and an observable list of description lines. Every value is computed once
 * at construction from the traveller and the offers, so later changes to them do not show up here.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.Traveller

class TravellerOfferViewModel(
    application: Application,
    val traveller: Traveller,
    val offer: NovaOffer,
    val returnOffer: NovaOffer?,
) : BaseViewModel(application) {
    var count = 1
    /**
     * Whether the fare is reduced depends on the outbound offer's validity start, and the same
     * text is reused in the return section.
     */
    val priceText = traveller.fareToString(traveller.isReduced(offer.validFromTime))
    val offerSummary = "${offer.klassAsString}, $priceText"
    val receiveOnSwisspassOffer = traveller.receiveOnSwisspassOffer

    val headerLines = offer.descriptionHeaderLines.map { line ->
        DescriptionLineViewModel(application, line, false)
    }

    private val returnLines = returnOffer
        ?.descriptionHeaderLines
        ?.map { line -> DescriptionLineViewModel(application, line, false) }

    // With a return offer, its lines follow after an empty line and the fare line.
    val allLines = MyObservableArrayList(
        if (returnLines != null) {
            // Example: two outbound lines and three return lines give 2 + 2 + 3 = 7 entries.
            headerLines + listOf(
                DescriptionLineViewModel(application, DescriptionLine(""), false),
                DescriptionLineViewModel(application, DescriptionLine(priceText), false),
            ) + returnLines
        } else {
            // Without a return offer, the list holds the outbound lines only.
            headerLines
        },
    )
}
