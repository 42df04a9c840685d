/*
 * A data-binding field whose value is computed on each get from the view model's from-stop and
 * to-stop holders, joined by an arrow. Java string concatenation turns a null holder value into
 * the text "null".
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class RouteTitle extends androidx.databinding.ObservableField {
    final TimetableViewModel viewModel;

    public RouteTitle(TimetableViewModel timetableViewModel, androidx.databinding.Observable[] observableArr) {
        super(observableArr);
        this.viewModel = timetableViewModel;
    }

    @Override // androidx.databinding.ObservableField
    public final Object get() {
        TimetableViewModel timetableViewModel = this.viewModel;
        Object from = timetableViewModel.fromStopHolder.get();
        Object to = timetableViewModel.toStopHolder.get();
        return from + " ➜ " + to;
    }
}
