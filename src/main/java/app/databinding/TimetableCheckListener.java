/*
 * Copies one widget's checked state from the timetable options binding back into a flag on its
 * view model; the widget and flag are chosen by the index given at construction. Index 0 writes
 * chipTram to busEnabled, 1 writes chipFunicular to tramEnabled, and 2 writes switchSecond to
 * baimEnabled. Any other index writes chipMorning to mobilityWithEnabled.
 */
package app.databinding;

import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsViewModel;

public final class TimetableCheckListener implements androidx.databinding.InverseBindingListener {

    /**
     * Fixed at construction; it selects the widget and flag pair used by onChange.
     */
    private final int index;
    private final TimetableOptionsBindingImpl binding;

    public TimetableCheckListener(TimetableOptionsBindingImpl binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        // The widget state is read before the null checks; with a null view model or a null flag,
        // the value is discarded without error.
        switch (index) {
            case 0:
                {
                    TimetableOptionsBinding binding = this.binding;
                    boolean checked = binding.chipTram.isChecked();
                    TimetableOptionsViewModel vm = binding.viewModel;
                    if (vm != null) {
                        ObservableBoolean observable = vm.busEnabled;
                        if (observable != null) {
                            observable.set(checked);
                        }
                    }
                    return;
                }
            case 1:
                {
                    TimetableOptionsBinding binding = this.binding;
                    boolean checked = binding.chipFunicular.isChecked();
                    TimetableOptionsViewModel vm = binding.viewModel;
                    if (vm != null) {
                        ObservableBoolean observable = vm.tramEnabled;
                        if (observable != null) {
                            observable.set(checked);
                        }
                    }
                    return;
                }
            case 2:
                {
                    TimetableOptionsBinding binding = this.binding;
                    boolean checked = binding.switchSecond.isChecked();
                    TimetableOptionsViewModel vm = binding.viewModel;
                    if (vm != null) {
                        ObservableBoolean observable = vm.baimEnabled;
                        if (observable != null) {
                            observable.set(checked);
                        }
                    }
                    return;
                }
            // Index 3, or any value outside 0 to 2 such as -1, lands here.
            default:
                {
                    TimetableOptionsBinding binding = this.binding;
                    boolean checked = binding.chipMorning.isChecked();
                    TimetableOptionsViewModel vm = binding.viewModel;
                    if (vm != null) {
                        ObservableBoolean observable = vm.mobilityWithEnabled;
                        if (observable != null) {
                            observable.set(checked);
                        }
                    }
                    return;
                }
        }
    }
}
