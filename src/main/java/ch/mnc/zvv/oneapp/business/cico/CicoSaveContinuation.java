/*
 * Continuation object for CicoViewModel2.fetchCustomerNumberIfMissing, with its label, its result
 * and one spilled local.
 */
package ch.mnc.zvv.oneapp.business.cico;

import coroutines.Continuation2;

public final class CicoSaveContinuation extends Continuation2 {
    int label;
    Object result;
    Object spill0;
    final CicoViewModel2 viewModel;

    public CicoSaveContinuation(CicoViewModel2 CicoViewModel2, Continuation2 continuation) {
        super(continuation);
        viewModel = CicoViewModel2;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks re-entry into fetchCustomerNumberIfMissing.
        this.label |= Integer.MIN_VALUE;
        return viewModel.fetchCustomerNumberIfMissing(this);
    }
}
