/*
 * Text for the from-stop of a TimetableViewModel, rebuilt on each get().
 */
package ch.mnc.zvv.oneapp.business.timetable;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.Stop;

import app.ui.support.UiHelpers;

/**
 * Display name of the from-stop, or an empty string if none is known.
 */
public final class StopNameText extends ObservableField {
    final TimetableViewModel viewModel;

    public StopNameText(TimetableViewModel viewModel, Observable[] dependencies) {
        super(dependencies);
        this.viewModel = viewModel;
    }

    @Override
    public final Object get() {
        Stop stop = (Stop) this.viewModel.fromStop.get();
        if (stop != null) {
            String name;
            // A current-location stop shows the localized current-location string from the app
            // context instead of its own name.
            if (stop.isCurrentLocation()) {
                name = UiHelpers.requireAppContext().getString(R.string.search_stop_current_location);
            } else {
                name = stop.getName();
            }
            // A missing stop or a null name both fall through to the empty string, so the field
            // never yields null.
            if (name != null) {
                return name;
            }
        }
        return "";
    }
}
