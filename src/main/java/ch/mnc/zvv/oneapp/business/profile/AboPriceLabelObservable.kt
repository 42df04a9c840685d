/*
 * Builds a price label from the profile view model's travels response; the deps handed to the
 * constructor let data binding re-read get() when they change, and each read formats the current
 * total.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.GetTravelsResponse

class AboPriceLabelObservable(
    private val viewModel: ProfileViewModel,
    vararg deps: Observable
) : ObservableField<String>(*deps) {

    override fun get(): String {

        val context = UiHelpers.requireAppContext()
        val value: GetTravelsResponse? = viewModel.travelsResponse.get()
        // Until a travels response is loaded, the price string gets "..." instead of a formatted
        // total.
        val label = context.getString(
            R.string.price_with_currency,
            if (value != null) value.abos.total.formatCoordinate() else "..."
        )
        return label
    }
}
