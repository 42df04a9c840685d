package ch.mnc.zvv.oneapp.business.cico;

import androidx.databinding.j_2;
import androidx.databinding.k_2;

public final class CicoRequirementsTitle extends k_2 {

    final CicoRequirementsViewModel viewModel;

    public CicoRequirementsTitle(CicoRequirementsViewModel cicoRequirementsViewModel, j_2[] dependencies) {
        super(dependencies);
        this.viewModel = cicoRequirementsViewModel;
    }

    @Override
    public final Object get() {
        Integer num = null;
        LocationAccuracy locationAccuracy = (LocationAccuracy) this.viewModel.stateField.get();
        if (locationAccuracy != null) {
            num = Integer.valueOf(locationAccuracy.getMessageRes());
        }
        String strString = num != null ? this.viewModel.application.getBaseContext().getString(num.intValue()) : null;
        return strString == null ? "" : strString;
    }
}
