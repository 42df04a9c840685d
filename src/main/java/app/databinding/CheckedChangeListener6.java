/*
 * Writes a chip's checked state back into the departure options view model, acting as the inverse
 * half of a two-way binding on one of two chips.
 */
package app.databinding;

import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel;

public final class CheckedChangeListener6 implements androidx.databinding.InverseBindingListener {
    public final DepartureOptionsBinding owner;

    /**
     * Chooses the chip-to-filter pair: 0 copies chipFive into trainFilter, and every other value
     * copies chipOne into boatFilter.
     */
    public final int checkedListener;

    public CheckedChangeListener6(DepartureOptionsBinding owner, int checkedListener) {
        this.checkedListener = checkedListener;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        switch (checkedListener) {
            case 0:
                boolean isChecked = owner.chipFive.isChecked();
                DepartureOptionsViewModel departureViewModel = owner.viewModel;

                // A null view model or a null filter drops the value, so the chip changes on
                // screen but no filter is updated.
                if (departureViewModel != null) {
                    ObservableBoolean trainFilter = departureViewModel.trainFilter;
                    if (trainFilter != null) {
                        trainFilter.set(isChecked);
                    }
                }
                break;
            default:
                boolean boatSelected = owner.chipOne.isChecked();
                DepartureOptionsViewModel binding = owner.viewModel;

                if (binding != null) {
                    ObservableBoolean boatFilter = binding.boatFilter;
                    if (boatFilter != null) {
                        boatFilter.set(boatSelected);
                    }
                }
                break;
        }
    }
}
