/*
 * Keeps one saved value, the step label and the last result of SwissPassSession.prepareTraveller
 * across suspension.
 */
package ch.mnc.zvv.oneapp.helpers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareTravellerContinuation extends ContinuationImpl {
    Object savedValue;
    int label;
    Object result;
    final SwissPassSession session;

    public PrepareTravellerContinuation(SwissPassSession swissPassSession, ContinuationImpl continuation) {
        super(continuation);
        this.session = swissPassSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resuming re-enters prepareTraveller with a null first argument and this object as the
        // continuation.
        return this.session.prepareTraveller(null, this);
    }
}
