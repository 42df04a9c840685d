/*
 * Keeps the step label, the last result and one saved value of SwissPassSession.forceLogout across
 * suspension.
 */
package ch.mnc.zvv.oneapp.helpers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForceLogoutContinuation extends ContinuationImpl {
    int label;
    Object result;
    Object savedValue;
    final SwissPassSession session;

    public ForceLogoutContinuation(SwissPassSession swissPassSession, ContinuationImpl continuation) {
        super(continuation);
        this.session = swissPassSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resuming sets the top bit of label, then re-enters forceLogout with this object.
        return this.session.forceLogout(this);
    }
}
