/*
 * A data-binding field that builds the slider's accessibility text on each get. It joins the
 * current minimumTransferTimeBinding value, a comma and space, and the resource string named for
 * the minimum-transfer-time slider's accessibility. The value always comes first.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import ch.mnc.zvv.oneapp.integration.R;

public final class TransferSliderDescription extends androidx.databinding.ObservableField {
    final TimetableOptionsViewModel viewModel;

    public TransferSliderDescription(TimetableOptionsViewModel timetableOptionsViewModel, androidx.databinding.Observable[] observableArr) {
        super(observableArr);
        this.viewModel = timetableOptionsViewModel;
    }

    @Override // androidx.databinding.ObservableField
    public final Object get() {
        Object obj = this.viewModel.minimumTransferTimeBinding.get();
        String string = p9.f_2.L().getString(R.string.timetable_options_minimum_transfer_time_slider_accessibility);
        return obj + ", " + string;
    }
}
