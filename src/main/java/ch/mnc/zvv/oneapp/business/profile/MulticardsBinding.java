/*
 * Derived boolean observable that tells whether the current travels response lists any multicards.
 * It reads the view model's travelsResponse on each get, and the dependencies passed to the
 * constructor decide when it is re-read.
 */
package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

import java.util.Collection;

public final class MulticardsBinding extends androidx.databinding.ObservableField {

    final ProfileViewModel viewModel;

    public MulticardsBinding(ProfileViewModel profileViewModel, androidx.databinding.Observable[] dependencies) {
        super(dependencies);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object get() {
        Collection indexedOriginal;
        GetTravelsResponse travelsResponse = (GetTravelsResponse) this.viewModel.travelsResponse.get();
        boolean hasMulticards = false;
        if (travelsResponse != null) {
            GetTravelsResponse.TravelElements multicards = travelsResponse.getMulticards();
            // Any null level (response, multicards block or element list), or an empty list,
            // leaves the result false.
            if (multicards != null && (indexedOriginal = multicards.getElements()) != null && !indexedOriginal.isEmpty()) {
                hasMulticards = !indexedOriginal.isEmpty();
            }
        }
        return Boolean.valueOf(hasMulticards);
    }
}
