/*
 * Exposes the traveller's half-fare flag as a two-way binding field that recomputes when any given
 * dependency changes; reads depend on the age flag, writes go to the traveller.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class HalfFareBinding(
    private val viewModel: TravellerViewModel,
    dependencies: Array<Observable>
) :
    ObservableField<Boolean>(*dependencies) {
    // an explicit false on isOverSixteen hides the traveller's half fare
    public override fun `get`(): Boolean {
        // A null isOverSixteen is not false, so the stored flag shows.
        return if (viewModel.isOverSixteen.get() == false) false else viewModel.traveller.hasHalfFare
    }

    /**
     * Writes ignore the age flag and update both stored and observable values.
     */
    public override fun set(value: Boolean) {
        viewModel.traveller.hasHalfFare = value
        viewModel.hasHalfFare.value = value
    }
}
