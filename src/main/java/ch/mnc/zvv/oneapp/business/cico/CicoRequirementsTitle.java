/*
 * Derived string field that turns the view model's LocationAccuracy state into its message text,
 * computed anew on each get.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

public final class CicoRequirementsTitle extends ObservableField {

    final CicoRequirementsViewModel viewModel;

    public CicoRequirementsTitle(CicoRequirementsViewModel cicoRequirementsViewModel, Observable... dependencies) {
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
        // The resource id comes from getMessageRes and is resolved with the application's base
        // context; a null state skips the lookup.
        String strString = num != null ? this.viewModel.getApplication().getBaseContext().getString(num.intValue()) : null;
        // Null maps to the empty string, so callers of get never receive null.
        return strString == null ? "" : strString;
    }
}
