/*
 * Resumption object for the suspending HalftaxPlusShopViewModel.openContractDocument.
 * invokeSuspend records the result, sets the label and calls that function again, passing itself
 * as the continuation.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShopLoadContinuation extends ContinuationImpl {

    Object savedState0;

    Object savedState1;

    int label;

    Object result;

    final HalftaxPlusShopViewModel viewModel;

    public ShopLoadContinuation(HalftaxPlusShopViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks a resumption of the suspended call
        this.label |= Integer.MIN_VALUE;
        // Whatever openContractDocument returns is returned unchanged to the caller of
        // invokeSuspend.
        return viewModel.openContractDocument(null, null, ShopLoadContinuation.this);
    }
}
