/*
 * Computed binding value: true only when the travels response has a non-empty cico element list;
 * any null on that path gives false.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class TravelHasCicoBinding(
    private val profileViewModel: ProfileViewModel,

    dependencies: Array<Observable>
) : ObservableField<Any?>(*dependencies) {
    override fun get(): Any? {
        val hasCico = profileViewModel.travelsResponse.get()?.cico?.elements?.isNotEmpty() == true
        return hasCico
    }
}
