/*
 * A data-binding field that is computed on each get and gives the display name of the view model's
 * toStop.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.Stop;

public final class StopNameLabel extends androidx.databinding.ObservableField {
    final TimetableViewModel viewModel;

    public StopNameLabel(TimetableViewModel timetableViewModel, androidx.databinding.Observable[] observableArr) {
        super(observableArr);
        this.viewModel = timetableViewModel;
    }

    @Override // androidx.databinding.ObservableField
    public final Object get() {
        Stop stop = (Stop) this.viewModel.toStop.get();
        // With no stop, or a stop whose name is null, the result is an empty string. A stop
        // flagged as the current location shows the localized current-location resource string
        // instead of its name.
        String string = stop == null ? null : stop.isCurrentLocation() ? p9.f_2.L().getString(R.string.search_stop_current_location) : stop.getName();
        return string != null ? string : "";
    }
}
