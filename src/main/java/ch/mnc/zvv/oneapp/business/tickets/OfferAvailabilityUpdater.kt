/*
 * Sets busyFlag when every offer held by the current travellers is day-based, after waiting for
 * ready and making any loaded traveller the sole selection; outwardSelected gets the inverse.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.DurationUnit
import lists.wrapInList

suspend fun TimetableTicketOptionsViewModel.updateOfferAvailability() {
    ready.join()
    loadResult.value?.let {
        travellers4.value = it.wrapInList()
        selectTravellers(it.wrapInList())
    }
    if (travellers4.value.orEmpty().isEmpty()) return
    val travellerUuids = travellers4.value.orEmpty()
        .map { it.uuid }

    val travellerSelectedOffers = getFilteredOffers()
        .filter { !it.travellerUuids.isNullOrEmpty() }
        .filter { it.travellerUuids.orEmpty().any { travellerUuid -> travellerUuid in travellerUuids } }

    // Empty matches still set the flag, as all() is true on an empty list.
    busyFlag.set(travellerSelectedOffers.all { it.durationUnit == DurationUnit.DAY } && getFilteredOffers().isNotEmpty() && !hasKnownDv)
    outwardSelected.value = !busyFlag.get()
}
