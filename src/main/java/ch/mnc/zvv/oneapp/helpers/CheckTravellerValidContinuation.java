/*
 * Keeps the suspended state of SwissPassSession.checkTravellerValid: the step label, the last
 * result, two saved objects and a flag, plus the owning session.
 */
package ch.mnc.zvv.oneapp.helpers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckTravellerValidContinuation extends ContinuationImpl {
    Object firstSaved;
    int label;
    Object result;
    Object secondSaved;
    boolean savedFlag;
    final SwissPassSession session;

    public CheckTravellerValidContinuation(SwissPassSession swissPassSession, ContinuationImpl continuation) {
        super(continuation);
        this.session = swissPassSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resuming re-enters checkTravellerValid with a null first argument and this object as the
        // continuation.
        return this.session.checkTravellerValid(null, this);
    }
}
