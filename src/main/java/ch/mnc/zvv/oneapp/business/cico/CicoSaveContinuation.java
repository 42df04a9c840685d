package ch.mnc.zvv.oneapp.business.cico;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CicoSaveContinuation extends ContinuationImpl {
    int label;
    Object result;
    Object spill0;
    final CicoViewModel2 viewModel;

    public CicoSaveContinuation(CicoViewModel2 CicoViewModel2, Continuation continuation) {
        super(continuation);
        viewModel = CicoViewModel2;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label makes fetchCustomerNumberIfMissing resume from its saved step.
        this.label |= Integer.MIN_VALUE;
        return viewModel.fetchCustomerNumberIfMissing(this);
    }
}
