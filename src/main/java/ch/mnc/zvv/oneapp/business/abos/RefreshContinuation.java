/*
 * Resume state for AboRefundViewModel.findRefundOffer with one saved slot. invokeSuspend keeps the
 * resumed value, ORs the sign bit into label and calls findRefundOffer again with 0L and this
 * continuation.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    final AboRefundViewModel viewModel;
    Object result;
    int label;
    Object savedValue0;

    public RefreshContinuation(AboRefundViewModel aboRefundViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = aboRefundViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.findRefundOffer(0L, this);
    }
}
