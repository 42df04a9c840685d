/*
 * Label for the walk-to-stop distance, computed on every get() instead of being stored; the
 * dependencies passed to the constructor decide when observers are told that the label changed.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

/**
 * Label for the currently selected walk distance.
 */
public final class DistanceDescription extends ObservableField {
    final TimetableOptionsViewModel viewModel;

    public DistanceDescription(TimetableOptionsViewModel viewModel, Observable[] dependencies) {
        super(dependencies);
        this.viewModel = viewModel;
    }

    @Override
    public final Object get() {
        float distance = this.viewModel.walkToStopDistance.get();
        // The float distance goes through findByZoom and the returned object's format() produces
        // the text.
        return TimetableHelpersKt.findByZoom(distance).format();
    }
}
