/*
 * Pushes a profile switch's checked state into a SettingsViewModel when two-way binding reports a
 * change. Each instance holds the owning ProfileBinding and an id fixed at construction. Id 0
 * copies pushSwitch into firstSwitchChecked, and every other id copies debugSwitch into
 * secondSwitchChecked.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import ch.mnc.zvv.oneapp.business.profile.SettingsViewModel;

public final class ActiveTimeShiftCheckedListener implements InverseBindingListener {
    public final int mSwitchId;
    public final ProfileBinding mOwner;

    public ActiveTimeShiftCheckedListener(ProfileBinding owner, int id) {
        mSwitchId = id;
        mOwner = owner;
    }

    // Writes the switch's checked state back into the view model
    @Override
    public final void onChange() {
        switch (mSwitchId) {
            case 0: {
                ProfileBinding binding = mOwner;
                boolean checked = binding.pushSwitch.isChecked();
                SettingsViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData firstSwitchChecked = viewModel.firstSwitchChecked;
                    if (firstSwitchChecked != null) {
                        firstSwitchChecked.setValue(checked);
                    }
                }
                return;
            }

            // Any id other than 0 lands here, so the id is never range-checked. A null view model
            // or a null LiveData drops the value without error.
            default: {
                ProfileBinding binding = mOwner;
                boolean checked = binding.debugSwitch.isChecked();
                SettingsViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData secondSwitchChecked = viewModel.secondSwitchChecked;
                    if (secondSwitchChecked != null) {
                        secondSwitchChecked.setValue(checked);
                    }
                }
                return;
            }
        }
    }
}
