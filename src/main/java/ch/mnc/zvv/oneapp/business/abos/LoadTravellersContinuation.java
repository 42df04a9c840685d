/*
 * Resume state for AboOverviewViewModel.loadTravellers with one saved slot. On resumption,
 * invokeSuspend keeps the incoming value, sets the sign bit of label and re-enters loadTravellers
 * with this continuation.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class LoadTravellersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    final AboOverviewViewModel viewModel;
    Object result;
    int label;
    Object savedValue0;

    public LoadTravellersContinuation(AboOverviewViewModel aboOverviewViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = aboOverviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadTravellers(this);
    }
}
