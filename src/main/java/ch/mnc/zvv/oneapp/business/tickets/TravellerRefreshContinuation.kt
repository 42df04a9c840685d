/*
 * Reloads the stored travellers whose customer number matches a selected traveller, and swaps them
 * into the selection.
 */
package ch.mnc.zvv.oneapp.business.tickets

class TravellerRefreshContinuation(
    private val viewModel: TimetableTicketOptionsViewModel
) {
    suspend operator fun invoke() {
        val allExisting = viewModel.travellerRepository.getAllTravellers()
        // Travellers without a customer number are never restored.
        val restored = allExisting.filter { traveller ->
            traveller.customerNumber?.let { custNum ->
                viewModel.travellers4.value.orEmpty().any { it.customerNumber == custNum }
            } ?: false
        }
        val updatedList = viewModel.travellers4.value.orEmpty().toMutableList()
        // Old entries that share a restored customer number are removed first, so each traveller
        // appears once. The stored version goes at the end of the list.
        updatedList.removeIf { item -> restored.any { it.customerNumber == item.customerNumber } }
        updatedList.addAll(restored)
        viewModel.selectTravellers(updatedList)?.invoke()
    }
}
