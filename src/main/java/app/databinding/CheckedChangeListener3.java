/*
 * Copies a switch's checked state into a view model LiveData when data binding reports a change
 * from the view. The constructor fixes kind and the binding. onChange reads the chosen switch from
 * that binding, then follows its viewModel to the target MutableLiveData. It calls setValue only
 * when both the view model and that LiveData are non-null, so a change made before a view model is
 * bound is dropped rather than kept.
 */
package app.databinding;

import ch.mnc.zvv.oneapp.business.profile.SettingsViewModel;

/**
 * Writes a switch's checked state back into a SettingsViewModel LiveData; kind 0 selects the
 * zalririx switch and any other kind the time shift switch.
 */
public final class CheckedChangeListener3 implements androidx.databinding.InverseBindingListener {
  /**
   * Fixed at construction and read on every onChange call; it selects one of only two branches,
   * and 0 is the only value that picks the first.
   */
  public final int kind;

  public final app.databinding.DebugSettingsBinding binding;

  public CheckedChangeListener3(app.databinding.DebugSettingsBinding binding, int kind) {
    this.kind = kind;
    this.binding = binding;
  }

  @Override
  public final void onChange() {
    switch(kind) {
      case 0: {
        app.databinding.ProfileBinding binding;
        binding = this.binding;
        // The switch is read before the null checks, so the view is queried even when nothing ends
        // up being written.
        boolean zalririxCallbackValue = binding.cicoSwitch.isChecked();
        // binding.viewModel
        SettingsViewModel viewModel = binding.viewModel;
        // binding.viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // binding.viewModel.zalririxUserLive
        androidx.lifecycle.MutableLiveData viewModelZalririxUserLive = null;
        // binding.viewModel.zalririxUserLive != null
        boolean viewModelZalririxUserLiveJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelZalririxUserLive = viewModel.zalririxUserLive;

            viewModelZalririxUserLiveJavaLangObjectNull = (viewModelZalririxUserLive) != (null);
            if (viewModelZalririxUserLiveJavaLangObjectNull) {

                // The ternary yields a primitive boolean that autoboxes to Boolean for the raw
                // MutableLiveData; a checked switch stores true, an unchecked one false.
                viewModelZalririxUserLive.setValue(((zalririxCallbackValue) ? (true) : (false)));
            }
        }
        break;
      }
      default: {
        app.databinding.ProfileBinding binding;
        binding = this.binding;
        // Same flow as case 0, but it reads traceSwitch and writes timeShiftEnabledLive; a kind of
        // 1, 2 or -1 all land here.
        boolean timeShiftCallbackValue = binding.traceSwitch.isChecked();
        // binding.viewModel
        SettingsViewModel viewModel = binding.viewModel;
        // binding.viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // binding.viewModel.timeShiftEnabledLive
        androidx.lifecycle.MutableLiveData viewModelTimeShiftEnabledLive = null;
        // binding.viewModel.timeShiftEnabledLive != null
        boolean viewModelTimeShiftEnabledLiveJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelTimeShiftEnabledLive = viewModel.timeShiftEnabledLive;

            viewModelTimeShiftEnabledLiveJavaLangObjectNull = (viewModelTimeShiftEnabledLive) != (null);
            if (viewModelTimeShiftEnabledLiveJavaLangObjectNull) {

                viewModelTimeShiftEnabledLive.setValue(((timeShiftCallbackValue) ? (true) : (false)));
            }
        }
        break;
      }
    }
  }
}
