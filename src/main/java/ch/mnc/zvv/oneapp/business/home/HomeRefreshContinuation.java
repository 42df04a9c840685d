/*
 * Holds suspension state for ProductsViewModel.loadProducts. Two slots keep locals across
 * suspension. On resumption it stores the result, marks label as resumed with its top bit and
 * calls loadProducts again with itself.
 */
package ch.mnc.zvv.oneapp.business.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeRefreshContinuation extends ContinuationImpl {
    Object savedValue0;
    Object savedValue1;
    int label;
    Object result;
    final ProductsViewModel viewModel;

    public HomeRefreshContinuation(ProductsViewModel productsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = productsViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadProducts(this);
    }
}
