/*
 * Derived boolean field that is true only while the view model's stateField holds
 * LocationAccuracy.VALID.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

public final class CicoRequirementsValid extends ObservableField {

    final CicoRequirementsViewModel viewModel;

    public CicoRequirementsValid(CicoRequirementsViewModel cicoRequirementsViewModel, Observable... dependencies) {
        super(dependencies);
        this.viewModel = cicoRequirementsViewModel;
    }

    @Override
    public final Object get() {
        // Identity comparison works for enum constants; a null state yields false.
        return this.viewModel.stateField.get() == LocationAccuracy.VALID;
    }
}
