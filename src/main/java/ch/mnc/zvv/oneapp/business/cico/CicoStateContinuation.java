/*
 * Continuation object for CicoViewModel2.loadSession, carrying its label and resume result.
 */
package ch.mnc.zvv.oneapp.business.cico;

import coroutines.Continuation2;

public final class CicoStateContinuation extends Continuation2 {
    int label;
    Object result;
    final CicoViewModel2 viewModel;

    public CicoStateContinuation(CicoViewModel2 CicoViewModel2, Continuation2 continuation) {
        super(continuation);
        viewModel = CicoViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets loadSession recognise this as a resumed call.
        this.label |= Integer.MIN_VALUE;
        return viewModel.loadSession(this);
    }
}
