/*
 * Reports true only when terms are accepted, statuses exist, loading is false and accuracy is
 * valid; the dependencies make observers re-read it when they change.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class RequirementsValidState(
    private val model: CicoRequirementsViewModel,
    vararg dependencies: Observable
) : ObservableField<Boolean>(*dependencies) {
    override fun get(): Boolean {
        return model.termsAcceptedField.get() != null &&
            model.termsStatusField.get()?.isNotEmpty() == true &&
            model.acceptTerms.get() &&
            model.loadingField.get() == false &&
            model.stateField.get() == LocationAccuracy.VALID
    }
}
