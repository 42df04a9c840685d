/*
 * Gives a derived observable price string, computed from profileViewModel.travelsResponse and
 * refreshed when any of the given dependencies changes. get has three outcomes. With no response
 * it returns the price_with_currency text with "..." as a placeholder. With a response that has no
 * cico it returns null. Otherwise cico's total is formatted by formatCoordinate(31, ...) and
 * inserted into the same string resource.
 */
package ch.mnc.zvv.oneapp.business.profile;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import ch.mnc.zvv.oneapp.extensions.FormatExtensionsKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;
import app.ui.support.UiHelpers;

public final class TravelPriceBinding extends ObservableField {
    final ProfileViewModel profileViewModel;

    public TravelPriceBinding(ProfileViewModel profileViewModel, Observable[] dependencies) {
        super(dependencies);
        this.profileViewModel = profileViewModel;
    }

    @Override
    public final Object get() {
        GetTravelsResponse response = (GetTravelsResponse) this.profileViewModel.travelsResponse.get();
        if (response == null) {
            return UiHelpers.requireAppContext().getString(R.string.price_with_currency, "...");
        }
        if (response.getCico() == null) {
            return null;
        }
        return UiHelpers.requireAppContext().getString(R.string.price_with_currency, FormatExtensionsKt.formatCoordinate(31, Integer.valueOf(response.getCico().getTotal())));
    }
}
