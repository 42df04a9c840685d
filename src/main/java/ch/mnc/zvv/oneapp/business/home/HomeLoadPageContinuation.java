/*
 * Holds suspension state for findTripForPush on the home view model. Two slots keep locals across
 * suspension. On resumption it stores the result, flags label as resumed and re-enters
 * findTripForPush, passing null as the first argument.
 */
package ch.mnc.zvv.oneapp.business.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeLoadPageContinuation extends ContinuationImpl {
    Object savedValue0;
    Object savedValue1;
    int label;
    Object result;
    final HomeViewModel3 viewModel;

    public HomeLoadPageContinuation(HomeViewModel3 homeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.findTripForPush(null, this);
    }
}
