package ch.mnc.zvv.oneapp.business.cico;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CicoStateContinuation extends ContinuationImpl {
    int label;
    Object result;
    final CicoViewModel2 viewModel;

    public CicoStateContinuation(CicoViewModel2 CicoViewModel2, Continuation continuation) {
        super(continuation);
        viewModel = CicoViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label makes loadSession resume with this continuation.
        this.label |= Integer.MIN_VALUE;
        return viewModel.loadSession(this);
    }
}
