// Selector 27 of BoardActionHandler, moved here as it stood: no file creates BoardActionHandler(x, 27), and it reads
// a requireCustomerNumberSelect that the tickets part's SelectionConfig doesn't have.
package ch.mnc.zvv.oneapp.business.departureboard

import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.models.Traveller

class BoardActionHandlerUnbuilt(val boardActions: Any, val selector: Int) {
    fun invoke(arg: Any?): Any? {
        when (selector) {
            27 -> {
                val travellerSelectionViewModel = boardActions as TravellerSelectionViewModel
                // A null cache is treated as no travellers.
                val mutableList: List<Traveller> = travellerSelectionViewModel.cachedTravellers.value ?: emptyList()
                // Without travellers, at least one bike or dog has to be chosen.
                if (mutableList.isEmpty()) {
                    // Null counts are treated as zero.
                    if ((travellerSelectionViewModel.bikeCount.value ?: 0) <= 0 &&
                        (travellerSelectionViewModel.dogCount.value ?: 0) <= 0) {
                        return false
                    }
                }
                // When required, every traveller needs a customer number.
                if (travellerSelectionViewModel
                    .selectionState
                    .requireCustomerNumberSelect && !mutableList.all { it2 -> it2.customerNumber != null }) {
                    // all() is true for an empty list, so this never rejects the bike or dog case
                    // above.
                    return false
                }
                return true
            }
        }
        return null
    }
}
