/*
 * Derived observable that builds an accessibility description of the travel response's date
 * period. It recomputes on each get from the view model's travelsResponse, and the dependency
 * observables passed to the constructor decide when listeners are told to read it again.
 */
package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

public final class DatePeriodDescriptionBinding extends androidx.databinding.ObservableField {

    final ProfileViewModel viewModel;

    public DatePeriodDescriptionBinding(ProfileViewModel profileViewModel, androidx.databinding.Observable[] dependencies) {
        super(dependencies);
        this.viewModel = profileViewModel;
    }

    @Override // androidx.databinding.ObservableField
    public final Object get() {
        GetTravelsResponse getTravelsResponse = (GetTravelsResponse) this.viewModel.travelsResponse.get();
        if (getTravelsResponse != null) {
            // The start and end are each formatted with formatTechnicalDate and become the two
            // arguments of the date_period_accessibility string, in that order.
            String string = app.ui.support.UiHelpers.requireAppContext().getString(R.string.date_period_accessibility,
                    ch.mnc.zvv.oneapp.extensions.DateUtilsKt.formatTechnicalDate(getTravelsResponse.getDateTimeFrom()),
                    ch.mnc.zvv.oneapp.extensions.DateUtilsKt.formatTechnicalDate(getTravelsResponse.getDateTimeTo()));
            if (string != null) {
                return string;
            }
        }
        // With no travels response yet, this returns an empty string rather than null.
        return "";
    }
}
