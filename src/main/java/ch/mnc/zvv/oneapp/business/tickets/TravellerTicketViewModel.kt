/*
 * Holds the display state for one traveller line of a ticket: a title, an optional price subtitle
 * and the SwissPass offer flag taken from the traveller.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import app.ui.support.UiHelpers.requireAppContext
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller

class TravellerTicketViewModel(
    application: Application,
    val traveller: Traveller,
    reductionId: Long? = null,
    price: Int? = null,
    count: Int = 1
) : BaseViewModel(application) {

    val count = count
    @JvmField
    val title = if (traveller.isBike) {
        requireAppContext().getString(R.string.ticket_bikes_count, count)
    } else if (traveller.isDog) {
        requireAppContext().getString(R.string.ticket_dogs_count, count)
    } else {
        traveller.fullNameAndFare(traveller.isReduced(reductionId))
    }

    /**
     * The subtitle is the unit price times count, so a price of 350 with a count of 2 formats 700;
     * it is null when no price is given.
     */
    val subtitle: String? = price?.let { (price * count).formatCoordinate() }

    val receiveOnSwisspassOffer = traveller.receiveOnSwisspassOffer
}
