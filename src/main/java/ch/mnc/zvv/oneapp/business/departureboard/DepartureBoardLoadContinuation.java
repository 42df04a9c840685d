/*
 * Continuation object for the view model's loadAlerts suspend function. When resumed, it stores
 * the result, sets the high bit of label, which the Kotlin state machine uses to recognise a
 * resumed call, and calls loadAlerts again with itself.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

public final class DepartureBoardLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final DepartureBoardViewModel2 viewModel;

    public DepartureBoardLoadContinuation(DepartureBoardViewModel2 departureBoardViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = departureBoardViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadAlerts(this);
    }
}
