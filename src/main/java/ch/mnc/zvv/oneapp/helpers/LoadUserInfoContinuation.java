/*
 * Keeps the step label, the last result and one saved value of SwissPassSession.loadUserInfo while
 * it is suspended.
 */
package ch.mnc.zvv.oneapp.helpers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadUserInfoContinuation extends ContinuationImpl {
    int label;
    Object result;
    Object savedValue;
    final SwissPassSession session;

    public LoadUserInfoContinuation(SwissPassSession swissPassSession, ContinuationImpl continuation) {
        super(continuation);
        this.session = swissPassSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadUserInfo with this object, so the call resumes where it stopped.
        return this.session.loadUserInfo(this);
    }
}
