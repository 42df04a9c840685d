package ch.mnc.zvv.oneapp.business.cico;

import androidx.databinding.j_2;
import androidx.databinding.k_2;

public final class CicoRequirementsValid extends k_2 {

    final CicoRequirementsViewModel viewModel;

    public CicoRequirementsValid(CicoRequirementsViewModel cicoRequirementsViewModel, j_2[] dependencies) {
        super(dependencies);
        this.viewModel = cicoRequirementsViewModel;
    }

    @Override
    public final Object get() {
        return this.viewModel.stateField.get() == LocationAccuracy.VALID;
    }
}
