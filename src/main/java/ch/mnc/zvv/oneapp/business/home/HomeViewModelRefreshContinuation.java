/*
 * Holds suspension state for getHtaPaymentAlias on the home view model, with no saved locals. On
 * resumption it stores the result, flags label as resumed and calls getHtaPaymentAlias again with
 * itself.
 */
package ch.mnc.zvv.oneapp.business.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeViewModelRefreshContinuation extends ContinuationImpl {
    int label;
    Object result;
    final HomeViewModel3 viewModel;

    public HomeViewModelRefreshContinuation(HomeViewModel3 homeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.getHtaPaymentAlias(this);
    }
}
