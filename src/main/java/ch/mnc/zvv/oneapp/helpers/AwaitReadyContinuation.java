/*
 * Holds the saved step and values of SwissPassSession.awaitReady while it is suspended, and
 * re-enters that method with itself when resumed.
 */
package ch.mnc.zvv.oneapp.helpers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class AwaitReadyContinuation extends ContinuationImpl {
    int label;
    Object result;
    Object savedValue;
    final SwissPassSession session;

    public AwaitReadyContinuation(SwissPassSession swissPassSession, Continuation continuation) {
        super(continuation);
        this.session = swissPassSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the step number in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.session.awaitReady(this);
    }
}
