/*
 * Continuation object for CicoViewModel2.loadCustomer, with a state label, a resume result and one
 * spilled local.
 */
package ch.mnc.zvv.oneapp.business.cico;

import coroutines.Continuation2;

public final class CicoLoadContinuation extends Continuation2 {
    int label;
    Object result;
    Object spill0;
    final CicoViewModel2 viewModel;

    public CicoLoadContinuation(CicoViewModel2 CicoViewModel2, Continuation2 continuation) {
        super(continuation);
        viewModel = CicoViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The set sign bit marks the call to loadCustomer as a resumption.
        this.label |= Integer.MIN_VALUE;
        return viewModel.loadCustomer(this);
    }
}
