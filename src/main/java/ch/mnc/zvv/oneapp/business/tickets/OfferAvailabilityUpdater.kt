package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.DurationUnit
import lists.wrapInList

suspend fun TravellerOffersViewModel.updateOfferAvailability() {
    loadGate.q()
    currentTraveller.value?.let {
        travellers.value = it.wrapInList()
        selectTravellers(it.wrapInList())
    }
    // With no travellers, busyFlag and outwardSelected keep their previous values.
    if (travellers.value.orEmpty().isEmpty()) return
    val travellerUuids = travellers.value.orEmpty()
        .map { it.uuid }

    val travellerSelectedOffers = filteredOffers
        .filter { !it.travellerUuids.isNullOrEmpty() }
        .filter { it.travellerUuids.orEmpty().any { travellerUuid -> travellerUuid in travellerUuids } }

    // all() is true on an empty list, so busyFlag can be set even when no offer matches these
    // travellers.
    busyFlag.set(travellerSelectedOffers.all { it.durationUnit == DurationUnit.DAY } && filteredOffers.isNotEmpty() && !hasKnownDv)
    outwardSelected.value = !busyFlag.get()
}
