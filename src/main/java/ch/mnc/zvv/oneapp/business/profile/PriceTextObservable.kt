/*
 * An observable string recomputed on each get. It formats the multicards total of the profile's
 * travels response into price_with_currency, or shows "..." while that response is null. The
 * constructor's dependencies drive change notifications.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import app.ui.support.UiHelpers

class PriceTextObservable(val profileViewModel: ProfileViewModel, dependencies: Array<Observable>) :
    ObservableField<String>(*dependencies) {
    override fun get(): String {
        val context = UiHelpers.requireAppContext()
        val travels = profileViewModel.travelsResponse.get() as GetTravelsResponse?
        return context.getString(
            R.string.price_with_currency, if (travels != null) formatCoordinate(31, travels.multicards.total) else "..."
        )
    }
}
