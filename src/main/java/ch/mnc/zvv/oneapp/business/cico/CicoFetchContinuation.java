/*
 * Continuation object for CicoStateCollector.processState, holding the resume result, the state
 * label and one spilled local.
 */
package ch.mnc.zvv.oneapp.business.cico;

import continuation.Continuation;
import coroutines.Continuation2;

public final class CicoFetchContinuation extends Continuation2 {
    int label;
    Object result;
    Object spill0;
    final CicoStateCollector stateCollector;

    public CicoFetchContinuation(CicoStateCollector CicoStateCollector, Continuation continuation) {
        super(continuation);
        stateCollector = CicoStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the label's sign bit tells processState that it is being resumed with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return stateCollector.processState(null, this);
    }
}
