/*
 * Supplies a price string for data binding; the field is re-read whenever any of the given
 * dependency observables changes, and each read recomputes the text from the view model's loaded
 * travels response.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.GetTravelsResponse

class PriceWithCurrencyText(
    private val viewModel: ProfileViewModel,
    dependencies: Array<Observable>
) : ObservableField<String>(*dependencies) {

    override fun get(): String {
        val context: Context = UiHelpers.requireAppContext()
        val travelsResponse: GetTravelsResponse? = viewModel.travelsResponse.get()
        // Placeholder shown until the travels response has been loaded
        val price = if (travelsResponse != null) {
            // The ticket total passes through formatCoordinate with 31 before being inserted into
            // the currency string resource.
            formatCoordinate(31, travelsResponse.tickets.total)
        } else {
            "..."
        }
        return context.getString(R.string.price_with_currency, price)
    }
}
