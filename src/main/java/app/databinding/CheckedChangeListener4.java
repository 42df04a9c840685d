/*
 * Copies the checked state of one chip on the timetable options screen into the matching
 * ObservableBoolean of the bound TimetableOptionsViewModel, as the androidx two-way binding
 * callback onChange. The listenerId fixed at construction picks the chip and the flag. Each call
 * reads the binder's viewModel afresh, so a view model swapped in later is the one that gets
 * updated.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsViewModel;

// Writes the checked state of a timetable option back to its view model flag; listenerId selects the option.
public final class CheckedChangeListener4 implements InverseBindingListener {
    /**
     * 0 maps chipTrain to mountainEnabled, and 1 and 2 map the first and second option chips to
     * their own flags. Any other value, negative ones included, falls through to the third option.
     */
    public final int listenerId;
    public final TimetableBinder binder;

    public CheckedChangeListener4(TimetableBinder binder, int listenerId) {
        this.listenerId = listenerId;
        this.binder = binder;
    }

    /**
     * A null viewModel or a null flag drops the change silently and nothing is queued, so the flag
     * can disagree with the chip until the chip changes again. Example: listenerId 2 with
     * secondOptionChip checked sets secondOptionEnabled to true.
     */
    @Override
    public final void onChange() {
        switch (listenerId) {
            case 0: {
                TimetableOptionsBinding binding = this.binder;
                boolean checked = binding.chipTrain.isChecked();
                TimetableOptionsViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    ObservableBoolean mountainEnabled = viewModel.mountainEnabled;
                    if (mountainEnabled != null) {
                        mountainEnabled.set(checked);
                    }
                }
                return;
            }
            case 1: {
                TimetableOptionsBinding binding = this.binder;
                boolean checked = binding.firstOptionChip.isChecked();
                TimetableOptionsViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    ObservableBoolean firstOptionEnabled = viewModel.firstOptionEnabled;
                    if (firstOptionEnabled != null) {
                        firstOptionEnabled.set(checked);
                    }
                }
                return;
            }
            case 2: {
                TimetableOptionsBinding binding = this.binder;
                boolean checked = binding.secondOptionChip.isChecked();
                TimetableOptionsViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    ObservableBoolean secondOptionEnabled = viewModel.secondOptionEnabled;
                    if (secondOptionEnabled != null) {
                        secondOptionEnabled.set(checked);
                    }
                }
                return;
            }
            default: {
                TimetableOptionsBinding binding = this.binder;
                boolean checked = binding.thirdOptionChip.isChecked();
                TimetableOptionsViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    ObservableBoolean thirdOptionEnabled = viewModel.thirdOptionEnabled;
                    if (thirdOptionEnabled != null) {
                        thirdOptionEnabled.set(checked);
                    }
                }
                return;
            }
        }
    }
}
