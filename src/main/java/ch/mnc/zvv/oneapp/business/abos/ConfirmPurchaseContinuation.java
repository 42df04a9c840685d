/*
 * Resume state for AboPurchaseOverviewViewModel.confirmPurchase, with four saved slots.
 * invokeSuspend keeps the resumed value, sets label's sign bit and re-enters confirmPurchase with
 * three null arguments and this continuation. Example: a label of 1 becomes 0x80000001, with the
 * low bits as they were.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class ConfirmPurchaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    final AboPurchaseOverviewViewModel viewModel;
    Object result;
    int label;
    Object savedValue0;
    Object savedValue1;
    Object savedValue2;
    Object savedValue3;

    public ConfirmPurchaseContinuation(AboPurchaseOverviewViewModel aboPurchaseViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = aboPurchaseViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.confirmPurchase(null, null, null, this);
    }
}
