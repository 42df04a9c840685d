/*
 * Builds the ticket screen's two observable sections from one SpecificOffer when the view model is
 * constructed, and each section holds at most one child view model that shares the same ticket
 * callback. A section is filled only when its source list in the offer is non-empty, so an empty
 * offer leaves both lists empty.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.SpecificOffer
import java.util.Collections

class SpecificOfferViewModel
: BaseViewModel {
    val novaOffers: MyObservableArrayList<Any>
    val cityOffers: MyObservableArrayList<Any>

    constructor(
        app: Application,
        ticketCallback: TicketCallbacks,
        specificOffer: SpecificOffer,
    ) : super(app) {
        this.novaOffers = MyObservableArrayList()
        this.cityOffers = MyObservableArrayList()
        // The check looks only at the nova offers inside dvOffers, but the whole dvOffers object
        // is handed on, wrapped in a NonNullObservableField.
        if (!specificOffer.dvOffers.novaOffers.isEmpty()) {
            this.novaOffers.replaceAll(
                Collections.singletonList(
                    TicketsViewModel(getApplication(), NonNullObservableField(specificOffer.dvOffers), ticketCallback),
                ),
            )
        }
        if (!specificOffer.cityOffers.cityOffers.isEmpty()) {
            this.cityOffers.replaceAll(
                Collections.singletonList(
                    NovaCityOfferViewModel(getApplication(), specificOffer.cityOffers, ticketCallback),
                ),
            )
        }
    }
}
