/*
 * Keeps the state of AppHelpers.retryWithDelay across suspension: the block, the attempt count,
 * the retries and the delay.
 */
package ch.mnc.zvv.oneapp.helpers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RetryContinuation extends ContinuationImpl {
    Object block;
    int attempt;
    long delayMillis;
    int label;
    int retries;
    Object result;

    public RetryContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters retryWithDelay with zero and null arguments and this object as the
        // continuation.
        return AppHelpers.retryWithDelay(0, 0L, null, this);
    }
}
