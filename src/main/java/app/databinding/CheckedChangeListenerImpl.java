/*
 * Inverse-binding listener that writes a chip's checked state back into a transport filter on the
 * bound view model. The switchId fixed at construction selects the pair: 0 copies chipTwo into
 * busFilter, and any other value copies chipSix into tramFilter.
 */
package app.databinding;

import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel;

public final class CheckedChangeListenerImpl implements androidx.databinding.InverseBindingListener {
    public final int switchId;
    public final DepartureOptionsBinding binding;
    
    public CheckedChangeListenerImpl(final DepartureOptionsBinding binding, final int switchId) {
        this.switchId = switchId;
        this.binding = binding;
    }
    
    @Override
    public final void onChange() {
        // The default branch is listed first but still catches every id except 0, so an unknown id
        // updates the tram filter.
        switch (this.switchId) {
            default: {
                final HomeFragmentBinding binding = this.binding;
                final boolean checked = binding.chipSix.isChecked();
                final DepartureOptionsViewModel viewModel = binding.viewModel;
                // With no view model bound, or a null filter field, the checked state is dropped
                // and nothing is written.
                if (viewModel != null) {
                    final ObservableBoolean tramFilter = viewModel.tramFilter;
                    if (tramFilter != null) {
                        tramFilter.set(checked);
                        break;
                    }
                    break;
                }
                break;
            }

            case 0:
                final HomeFragmentBinding binding2 = this.binding;
                final boolean checked2 = binding2.chipTwo.isChecked();
                final DepartureOptionsViewModel viewModel2 = binding2.viewModel;
                if (viewModel2 != null) {
                    final ObservableBoolean busFilter = viewModel2.busFilter;
                    if (busFilter != null) {
                        busFilter.set(checked2);
                        break;
                    }
                }
                break;
        }
    }
}
