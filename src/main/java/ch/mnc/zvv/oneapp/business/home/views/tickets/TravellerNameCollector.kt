/*
 * Emits to stopFlow the main traveller's full name with the fare in brackets, or null when there
 * is no main traveller.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

internal suspend fun TicketsViewModel.collectTravellerName() {
        val traveller = stopRepository.value.findMainTraveller()

        val name = traveller?.let {
            traveller.fullname + " (" + traveller.fareToString(it.hasHalfFare) + ")"
        }

        stopFlow.emit(name)
    }
