package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * Puts [traveller] in front of the selection when it may be selected and there is room:
 * at most ten travellers, or no more than the multicard's available tickets.
 */
suspend fun TravellerSelectionViewModel.addTraveller(
    multicard: Multicard?,
    traveller: Traveller
) {
    // Travellers are reloaded before the selection is read.
    loadTravellers()
    if (multicard == null) {
        if (selectionRules.selectionState(traveller)) {
            // At most nine may already be selected, so the list never exceeds ten after
            // prepending.
            if ((selectedTravellersLiveData.value
                    ?: emptyList()).size <= 9
            ) {
                // If the current value is null, null is posted and the traveller is not added.
                // postValue applies later, so the value read here may not yet include an earlier
                // add.
                selectedTravellersLiveData.postValue(
                    selectedTravellersLiveData.value?.let { listOf(traveller) + it }?.toMutableList()
                )
            }
        }
    } else {
        if (selectionRules.selectionState(traveller)) {
            // For example, 3 available tickets with 2 selected gives 0, so one more is allowed;
            // with 3 selected it gives -1.
            val remaining =
                multicard.availableTickets - (selectedTravellersLiveData.value
                    ?: emptyList()).size - 1
            if (remaining >= 0) {
                selectedTravellersLiveData.postValue(
                    selectedTravellersLiveData.value?.let { listOf(traveller) + it }?.toMutableList()
                )
            }
        }
    }
}
