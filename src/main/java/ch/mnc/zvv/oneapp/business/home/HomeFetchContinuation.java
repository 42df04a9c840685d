/*
 * Holds suspension state for the multicard view model's loadData. The saved fields keep locals
 * alive across suspension points. On resumption it stores the result, sets the top bit of label
 * and re-enters loadData with itself, so loadData continues where it stopped.
 */
package ch.mnc.zvv.oneapp.business.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeFetchContinuation extends ContinuationImpl {
    Object savedValue0;
    Object savedValue1;
    Object savedValue2;
    int label;
    Object result;
    final MulticardViewModel viewModel;

    public HomeFetchContinuation(MulticardViewModel multicardViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = multicardViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The set sign bit tells loadData that this is a resumption and not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadData(this);
    }
}
