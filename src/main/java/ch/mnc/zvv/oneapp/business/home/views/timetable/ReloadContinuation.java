/*
 * Suspension state for the static TimetableViewModel2.resolveOrigin: invokeSuspend stores the
 * result, sets the top bit of label and calls resolveOrigin again with the same view model and
 * itself.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

public final class ReloadContinuation extends ab.c_2 {
    Object savedFirst;
    Object savedSecond;
    int label;
    final TimetableViewModel2 viewModel;
    Object result;

    public ReloadContinuation(TimetableViewModel2 timetableViewModel2, ab.c_2 completion) {
        super(completion);
        this.viewModel = timetableViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return TimetableViewModel2.resolveOrigin(viewModel, this);
    }
}
