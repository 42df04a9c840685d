/*
 * Continuation object for reloadFromLastDeparture. On resume it saves the result, sets the high
 * bit of label so the state machine knows it is resuming, and re-enters that function with itself.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

public final class DepartureBoardUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final DepartureBoardViewModel2 viewModel;

    public DepartureBoardUpdateContinuation(DepartureBoardViewModel2 departureBoardViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = departureBoardViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.reloadFromLastDeparture(this);
    }
}
