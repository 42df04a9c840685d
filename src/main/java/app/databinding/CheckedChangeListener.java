/*
 * Pushes the state of one of two switches on the settings binding into the matching LiveData of
 * its SettingsViewModel, acting as an inverse-binding listener. switchId 0 selects the message
 * switch, and any other value selects the realtime switch.
 */
package app.databinding;

import ch.mnc.zvv.oneapp.business.profile.SettingsViewModel;

public final class CheckedChangeListener implements androidx.databinding.InverseBindingListener {
    public final int switchId;

    public final DebugSettingsBinding binding;

    public CheckedChangeListener(DebugSettingsBinding t, int i) {
        this.switchId = i;
        binding = t;
    }

    @Override
    public final void onChange() {
        // Boolean.valueOf boxes the state for the raw MutableLiveData. Each branch reads the view
        // model at event time, so a model set after construction is used, and writes nothing while
        // the view model or its LiveData is null.
        switch (switchId) {
            case 0: {
                ProfileBinding t = this.binding;
                boolean isChecked = t.messageSwitch.isChecked();
                SettingsViewModel settingsViewModel = t.viewModel;
                if (settingsViewModel != null) {
                    androidx.lifecycle.MutableLiveData mutableLiveData = settingsViewModel.settingsMessageLive;
                    if (mutableLiveData != null) {
                        mutableLiveData.setValue(Boolean.valueOf(isChecked));
                    }
                }
                return;
            }
            default: {
                ProfileBinding t = this.binding;
                boolean isChecked2 = t.realtimeSwitch.isChecked();
                SettingsViewModel settingsViewModel2 = t.viewModel;
                if (settingsViewModel2 != null) {
                    androidx.lifecycle.MutableLiveData mutableLiveData2 = settingsViewModel2.realtimeSliderLive;
                    if (mutableLiveData2 != null) {
                        mutableLiveData2.setValue(Boolean.valueOf(isChecked2));
                    }
                }
                return;
            }
        }
    }
}
