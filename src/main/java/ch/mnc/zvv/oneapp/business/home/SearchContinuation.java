/*
 * Continuation for the static HomeViewModel.subscribeHafasPush. It keeps no saved locals, only a
 * label and result, and resuming calls that method with the view model and null.
 */
package ch.mnc.zvv.oneapp.business.home;

public final class SearchContinuation extends ab.c_2 {
    int label;
    Object result;
    final HomeViewModel this$0;

    public SearchContinuation(HomeViewModel homeViewModel, ab.c_2 continuation) {
        super(continuation);
        this.this$0 = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the next entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.subscribeHafasPush(this$0, null, this);
    }
}
