/*
 * Builds the "+price" label for adding a second city zone: kind 0 prices the start city and any
 * other kind prices the end city. It reads the current selection from the view model, subtracts
 * the given price, and returns null when there is no selection or the difference is not positive.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.extensions.formatPrice

class CityPriceDiffFunction(private val viewModel: NovaCityOfferViewModel,
    private val kind: Int
) : Function1<Int?, String?> {
    override fun invoke(p1: Int?): String? {
        when (kind) {
            0 -> {
                val selection = viewModel.selectionLiveData.value
                if (selection != null) {
                    // When the other city is already selected, this option costs the both-cities
                    // price. For example, a total of 900 minus p1 of 600 gives "+" followed by 300
                    // formatted. p1 must be non-null whenever a selection exists.
                    val diff = viewModel.getTotalPrice(if (selection.selectedCityEnd) selection.cityBothRawPrice else selection.cityStartRawPrice).minus(p1!!)
                    if (diff > 0) {
                        return "+" + diff.formatPrice()
                    }
                }

            }
            else -> {
                // This mirrors branch 0 with start and end swapped, so a selected start city means
                // the end option costs the both-cities price.
                val selection = viewModel.selectionLiveData.value
                if (selection != null) {
                    val diff =
                        viewModel
                            .getTotalPrice(if (selection.selectedCityStart) selection.cityBothRawPrice else selection.cityEndRawPrice)
                            .minus(p1!!)
                    if (diff > 0) {
                        return "+" + diff.formatPrice()
                    }
                }
            }
        }
        return null
    }
}
