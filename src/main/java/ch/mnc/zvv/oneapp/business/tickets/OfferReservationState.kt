/*
 * Computes header, reservation text and seat-reservation flags from a NovaOffer once, at
 * construction; later offer changes are not picked up.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.models.NovaOffer

/**
 * State of the seat reservation options of an [offer].
 */
class OfferReservationState(
	val offer: NovaOffer,
	val listener: TicketInfoAction?
) {
	val headerText: String = offer.descriptionHeaderLines.firstOrNull()?.text.orEmpty()
	/**
	 * Entries without a connection section are dropped; an empty list gives an empty string.
	 */
	val reservationInfoText = offer.reservationInfoList.orEmpty().mapNotNull {
		it.connectionSection?.let {
			"${it.start} - ${it.end}"
		}
	}.joinToString("\n")
	val mandatorySeatReservation = offer.isMandatorySeatReservation
	val hasSeatsAvailable: Boolean = offer.hasSeatsAvailable
	val noSeatsAvailable = !hasSeatsAvailable

	/**
	 * Both flags start false when no seats are available.
	 */
	val mandatorySeatReservationState = MutableLiveData(offer.isMandatorySeatReservation && hasSeatsAvailable)
	val optionalSeatReservationState = MutableLiveData(hasSeatsAvailable && offer.isOptionalSeatReservation)
	private val _seatsAvailable = hasSeatsAvailable
}
