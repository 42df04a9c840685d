/*
 * Applies a new traveller list: it fetches offers for it, then rebuilds the traveller items, then
 * updates the button states.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

class TravellerUpdateCallback(
    private val owner: TimetableTicketOptionsViewModel,
    private val newTravellers: List<Traveller>
) {
    suspend operator fun invoke() {
        owner.fetchOffers(this.newTravellers)
        owner.rebuildTravellerItems()
        owner.updateButtonStates()
    }
}
