/*
 * Observable price label that is recomputed on every get, and its observers are notified whenever
 * any of the given dependency observables change. It fills price_with_currency with the HTA Plus
 * contracts total from the owner's travels response, or "..." while no response is loaded.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.databinding.ObservableField
import androidx.databinding.Observable
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import app.ui.support.UiHelpers

class PriceLabelObservable(private val owner: ProfileViewModel, dependencies: Array<Observable>) : ObservableField<String>(*dependencies) {
    override fun get(): String {
        return UiHelpers.requireAppContext().getString(
            R.string.price_with_currency,
            (owner.travelsResponse.get()?.let { formatCoordinate(31, it.htaPlusContracts.total) } ?: "...")
        )
    }
}
