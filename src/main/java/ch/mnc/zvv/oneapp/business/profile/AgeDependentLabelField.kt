package ch.mnc.zvv.oneapp.business.profile

import androidx.databinding.Observable
import androidx.databinding.ObservableField

/** Whether the half-fare switch shows on: a half-fare card counts only from sixteen years on. */
class AgeDependentLabelField(private val owner: TravellerViewModel, dependencies: Array<Observable>) : ObservableField<Boolean>(*dependencies) {
    override fun get(): Boolean = owner.isOverSixteen.get() == true && owner.hasHalfFare.value == true
}
