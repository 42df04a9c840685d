/*
 * Continuation object for CheckInStateCollector.collectState, holding the resume result, the state
 * label and one spilled local.
 */
package ch.mnc.zvv.oneapp.business.cico;

import continuation.Continuation;
import coroutines.Continuation2;

public final class CicoRetryContinuation extends Continuation2 {
    int label;
    Object result;
    Object spill0;
    final CheckInStateCollector checkInStateCollector;

    public CicoRetryContinuation(CheckInStateCollector CheckInStateCollector, Continuation continuation) {
        super(continuation);
        checkInStateCollector = CheckInStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, collectState treats this call as a resumption of the saved state.
        this.label |= Integer.MIN_VALUE;
        return checkInStateCollector.collectState(null, this);
    }
}
