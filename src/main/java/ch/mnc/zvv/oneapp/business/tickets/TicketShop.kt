/*
 * Holds a ticket shop's offers, travel class, period and passenger flags, and derives from those
 * flags which travellers can be selected.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

data class TicketShop (
    val offers: List<*>,
    val travelClass: ProductOptionsClass,
    val period: PeriodSegment,
    val shouldCheckMatchingPassenger: Boolean,
    val blockNonHumansSelection: Boolean
) : CicoBase() {
    // Travellers that can't be edited keep the main traveller selected.
    val preselectMainTraveller: Boolean get() = !shouldCheckMatchingPassenger

    /**
     * When blockNonHumansSelection is true, only persons are valid; when it is false, every
     * traveller is valid.
     */
    fun isValidFor(traveller: Traveller): Boolean = !blockNonHumansSelection || traveller.isPerson
}
