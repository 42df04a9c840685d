/*
 * Coroutine continuation for LeistungItemViewModel.loadData. Five slots (L$0 to L$4) keep locals
 * across suspensions, and resuming calls loadData again with this object after storing the result.
 */
package ch.mnc.zvv.oneapp.business.home;

public final class ReloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final LeistungItemViewModel this$0;

    public ReloadContinuation(LeistungItemViewModel leistungItemViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = leistungItemViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks this call as a resume of the suspended state.
        this.label |= Integer.MIN_VALUE;
        return this$0.loadData(this);
    }
}
