/*
 * Continuation object for the view model's loadDepartures suspend function. On resume it stores
 * the result, flags label with its high bit and re-enters loadDepartures with itself as
 * continuation; Z$0 and L$0 carry a boolean and an object across the suspension.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

public final class DepartureBoardRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    boolean Z$0;
    int label;
    Object result;
    final DepartureBoardViewModel2 viewModel;

    public DepartureBoardRefreshContinuation(DepartureBoardViewModel2 departureBoardViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = departureBoardViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadDepartures(null, false, this);
    }
}
