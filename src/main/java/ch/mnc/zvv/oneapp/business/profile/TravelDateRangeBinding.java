/*
 * Gives a derived observable string showing the date range of the loaded travels response. The
 * dependencies passed to the ObservableField constructor make it notify its own observers when any
 * of them change. get recomputes the text on every call from profileViewModel.travelsResponse.
 */
package ch.mnc.zvv.oneapp.business.profile;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import ch.mnc.zvv.oneapp.extensions.DateUtilsKt;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

public final class TravelDateRangeBinding extends ObservableField {
    final ProfileViewModel profileViewModel;

    public TravelDateRangeBinding(ProfileViewModel profileViewModel, Observable[] dependencies) {
        super(dependencies);
        this.profileViewModel = profileViewModel;
    }

    @Override
    public final Object get() {
        String range;
        GetTravelsResponse response = (GetTravelsResponse) this.profileViewModel.travelsResponse.get();
        // Both ends go through formatTechnicalDate and are joined by n1_2.j with " - " between
        // them; with no response the result is the placeholder "...".
        if (response != null) {
            String from = DateUtilsKt.formatTechnicalDate(response.getDateTimeFrom());
            String to = DateUtilsKt.formatTechnicalDate(response.getDateTimeTo());
            range = androidx.compose.runtime.n1_2.j(from, " - ", to);
        } else {
            range = null;
        }
        return range != null ? range : "...";
    }
}
