/*
 * Derived boolean observable that tells whether the current travels response holds at least one
 * htaPlusContracts element. It is recomputed from the view model's travelsResponse on each get,
 * and the constructor's dependencies drive change notifications.
 */
package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

import java.util.Collection;

public final class HtaPlusContractsBinding extends androidx.databinding.ObservableField {

    final ProfileViewModel viewModel;

    public HtaPlusContractsBinding(ProfileViewModel profileViewModel, androidx.databinding.Observable[] dependencies) {
        super(dependencies);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object get() {
        GetTravelsResponse travelsInfo = (GetTravelsResponse) this.viewModel.travelsResponse.get();
        boolean hasContracts = false;
        if (travelsInfo != null) {
            GetTravelsResponse.TravelElements htaPlusContracts = travelsInfo.getHtaPlusContracts();
            if (htaPlusContracts != null) {
                Collection travels = htaPlusContracts.getElements();
                // A missing response, a missing contracts block, or an element list that is null
                // or empty all leave the result false.
                if (!(travels == null) && !travels.isEmpty()) {
                    hasContracts = true;
                }
            }
        }
        return Boolean.valueOf(hasContracts);
    }
}
