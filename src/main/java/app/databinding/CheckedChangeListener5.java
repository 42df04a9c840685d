/*
 * Copies a view's checked state into a boolean field of the binding's current
 * DepartureOptionsViewModel each time the view reports a user change. The kind fixed at
 * construction picks the view and the field. The view model is looked up on the owner at every
 * call, so a model set after construction is still reached. With no model or no field, the new
 * state is dropped.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel;

// Writes the checked state of the switch (kind 0) or the chip (other kinds) back to the view model.
public final class CheckedChangeListener5 implements InverseBindingListener {
    /**
     * Only 0 is matched; every other value, not just 1, goes to the chip and nightFilter branch.
     */
    public final int kind;
    public final HomeFragmentBinding owner;

    public CheckedChangeListener5(HomeFragmentBinding homeFragmentBinding, int i) {
        this.kind = i;
        this.owner = homeFragmentBinding;
    }

    @Override
    public final void onChange() {
        switch (this.kind) {
            case 0: {
                HomeFragmentBinding homeFragmentBinding = this.owner;
                // The view is read before the null checks, so when there is no model the value is
                // read and then discarded.
                boolean checked = homeFragmentBinding.toggleSwitch.isChecked();
                DepartureOptionsViewModel departureOptionsViewModel = homeFragmentBinding.viewModel;
                if (departureOptionsViewModel != null) {
                    ObservableBoolean originalSearch = departureOptionsViewModel.originalSearch;
                    if (originalSearch != null) {
                        originalSearch.set(checked);
                    }
                }
                return;
            }
            default: {
                HomeFragmentBinding homeFragmentBinding2 = this.owner;
                boolean checked = homeFragmentBinding2.chipFour.isChecked();
                DepartureOptionsViewModel departureOptionsViewModel2 = homeFragmentBinding2.viewModel;
                if (departureOptionsViewModel2 != null) {
                    ObservableBoolean nightFilter = departureOptionsViewModel2.nightFilter;
                    if (nightFilter != null) {
                        nightFilter.set(checked);
                    }
                }
                return;
            }
        }
    }
}
