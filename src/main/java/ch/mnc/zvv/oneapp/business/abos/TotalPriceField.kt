/*
 * Builds the currency text from the refund amount of the NovaSavOffer held in the view model's
 * selectedDate, recomputed on each get; a change in any constructor dependency notifies this
 * field's observers.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import app.ui.support.UiHelpers

class TotalPriceField(private val viewModel: AboOfferViewModel, dependencies: Array<out Observable>) :
    ObservableField<String>(*dependencies) {

    constructor(viewModel: AboOfferViewModel, dependency: Observable) : this(viewModel, arrayOf(dependency))


    override fun get(): String {
        val context = UiHelpers.requireAppContext()
        // A null selectedDate yields "..." as the amount; a value of another type makes this cast
        // throw.
        val formattedPrice = (viewModel.selectedDate.get() as NovaSavOffer?)?.let { novaSavOffer ->
            formatCoordinate(31, novaSavOffer.refundAmount) }

        return context.getString(R.string.price_with_currency, formattedPrice ?: "...")
    }
}
