/*
 * Computed binding text for the travel total: the response total formatted as currency inside
 * price_with_currency, or "..." in that same template while no response is set. The dependencies
 * passed to ObservableField decide when bound views re-read it.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.extensions.formatCurrency
import ch.mnc.zvv.oneapp.integration.R
import app.ui.support.UiHelpers

class TravelTotalPriceBinding(
    private val profileViewModel: ProfileViewModel,

    dependencies: Array<Observable>
) : ObservableField<Any?>(*dependencies) {
    override fun get(): Any? {
        val response = profileViewModel.travelsResponse.get()
        val priceValue = if (response != null) response.total.formatCurrency() else "..."
        return UiHelpers.requireAppContext().getString(R.string.price_with_currency, priceValue)
    }
}
