/*
 * Copies a toggle's checked state into an ObservableBoolean of the DepartureOptionsViewModel held
 * by a HomeFragmentBinding, as the listener for two-way binding. The variant fixed at construction
 * picks which view is read and which field is written, so one class serves both toggles.
 */
package app.databinding;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.InverseBindingListener;

import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel;

/**
 * Pushes the checked state of a toggle back into the bound view model.
 */
public final class CheckedListener implements InverseBindingListener {
    public final HomeFragmentBinding binding;
    public final int variant;

    public CheckedListener(HomeFragmentBinding binding, int variant) {
        this.variant = variant;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        // Variant 0 reads chipThree into mountainFilter; every other value, not only 1, takes the
        // default branch and reads notifySwitch into direction.
        switch (variant) {
            case 0: {
                HomeFragmentBinding binding = this.binding;

                boolean newVal = binding.chipThree.isChecked();
                DepartureOptionsViewModel viewModel = binding.viewModel;
                // With no view model bound yet, or a null field, the new state is dropped rather
                // than kept for later.
                if (viewModel != null) {
                    ObservableBoolean mountainField = viewModel.mountainFilter;
                    if (mountainField != null) {
                        mountainField.set(newVal);
                    }
                }
                break;
            }
            default: {
                HomeFragmentBinding binding = this.binding;

                boolean newVal = binding.notifySwitch.isChecked();
                DepartureOptionsViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    ObservableBoolean directionField = viewModel.direction;
                    if (directionField != null) {
                        directionField.set(newVal);
                    }
                }
                break;
            }
        }
    }
}
