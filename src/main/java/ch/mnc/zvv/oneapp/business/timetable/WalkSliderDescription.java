/*
 * Spoken description for the walk slider, rebuilt on each get() from the view model's
 * walk-distance text followed by the slider's accessibility hint.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import ch.mnc.zvv.oneapp.integration.R;

import app.ui.support.UiHelpers;

/**
 * Distance label followed by the accessibility hint of the walk slider.
 */
public final class WalkSliderDescription extends ObservableField {
    final TimetableOptionsViewModel viewModel;

    public WalkSliderDescription(TimetableOptionsViewModel viewModel, Observable[] dependencies) {
        super(dependencies);
        this.viewModel = viewModel;
    }

    @Override
    public final Object get() {
        Object distance = this.viewModel.getWalkDistanceBinding().get();
        String hint = UiHelpers.requireAppContext().getString(R.string.timetable_options_walk_to_first_stop_slider_accessibility);
        // Plain string concatenation: a distance text "X" gives "X, " followed by the hint, and a
        // null distance is rendered as "null".
        return distance + ", " + hint;
    }
}
