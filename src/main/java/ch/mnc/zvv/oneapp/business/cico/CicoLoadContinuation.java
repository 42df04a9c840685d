package ch.mnc.zvv.oneapp.business.cico;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CicoLoadContinuation extends ContinuationImpl {
    int label;
    Object result;
    Object spill0;
    final CicoViewModel2 viewModel;

    public CicoLoadContinuation(CicoViewModel2 CicoViewModel2, Continuation continuation) {
        super(continuation);
        viewModel = CicoViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumption, so loadCustomer resumes from its saved step.
        this.label |= Integer.MIN_VALUE;
        return viewModel.loadCustomer(this);
    }
}
