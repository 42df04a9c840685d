/*
 * A data-binding field that turns the raw minimumTransferTime float from the slider into a
 * TransferTimeSliderValue through Companion.from. It returns that value's displayValue, recomputed
 * on each get.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class TransferTimeDisplay extends androidx.databinding.ObservableField {
    final TimetableOptionsViewModel viewModel;

    public TransferTimeDisplay(TimetableOptionsViewModel timetableOptionsViewModel, androidx.databinding.Observable[] observableArr) {
        super(observableArr);
        this.viewModel = timetableOptionsViewModel;
    }

    @Override // androidx.databinding.ObservableField
    public final Object get() {
        float i = this.viewModel.minimumTransferTime.get();
        return TransferTimeSliderValue.Companion.from(i).displayValue();
    }
}
