/*
 * Recomputes one LiveData value from the Nova city offer view model when invoked. Kind 0 writes
 * whether either the start city or the end city is selected. Every other kind writes the price
 * total.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.lifecycle.MutableLiveData as x0_2
import ch.mnc.zvv.oneapp.models.NovaCityOfferSelection

class TicketsStateUpdater(
    val result: x0_2<Any?>,
    val viewModel: NovaCityOfferViewModel,
    val kind: Int
) : Function0<Unit> {
    override operator fun invoke() = when (kind) {
        0 -> {
            val startSel = viewModel.startCitySelected.value
            val newValue =
                if (startSel == true || viewModel.endCitySelected.value == true) {
                    java.lang.Boolean.TRUE as Any
                } else {
                    false
                }
            result.setValue(newValue)
        }
        else -> {
            val selection = viewModel.selectionLiveData.value
            // A selection of any other type throws here, and a null selection falls through to the
            // fallback.
            val chosenOffer = selection as NovaCityOfferSelection?
            val selectedOffersList = chosenOffer?.selectedOffers
            val computedTotal = if (selectedOffersList != null && selectedOffersList.isNotEmpty()) {
                // The `!!` cannot fail, because a non-null offer list implies a non-null
                // selection.
                viewModel.getTotalPrice(chosenOffer!!.startPriceRaw)
            } else {
                // With no selected offers, the selected offer's value is used, and 0 when that is
                // null.
                viewModel.selectedOffer.value ?: 0
            }
            result.setValue(computedTotal)
        }
    }
}
