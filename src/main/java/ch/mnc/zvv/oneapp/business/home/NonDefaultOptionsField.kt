/*
 * Observable flag that is true when the view model's departure options differ from
 * DepartureOptions(); the dependencies re-trigger its observers.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class NonDefaultOptionsField(
    private val viewModel: DepartureBoardSearchViewModel,
    dependencies: Array<Observable>
) : ObservableField<Boolean>(*dependencies) {

    override fun get(): Boolean {
        return viewModel.departureOptions.get() != DepartureOptions()
    }
}
