package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

import java.util.Collection;

public final class HtaPlusContractsBinding extends androidx.databinding.k_2 {

    final ProfileViewModel viewModel;

    public HtaPlusContractsBinding(ProfileViewModel profileViewModel, androidx.databinding.j_2[] dependencies) {
        super(dependencies);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object get() {
        GetTravelsResponse travelsInfo = (GetTravelsResponse) this.viewModel.travels.get();
        boolean hasContracts = false;
        if (travelsInfo != null) {
            GetTravelsResponse.TravelElements htaPlusContracts = travelsInfo.getHtaPlusContracts();
            if (htaPlusContracts != null) {
                Collection travels = htaPlusContracts.getElements();
                if (!(travels == null) && !travels.isEmpty()) {
                    hasContracts = true;
                }
            }
        }
        return Boolean.valueOf(hasContracts);
    }
}
