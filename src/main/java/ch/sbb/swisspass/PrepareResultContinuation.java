/*
 * Coroutine frame for SwissPassMobileUpdater.prepareResult with no saved values; invokeSuspend
 * stores the result and calls prepareResult again with this frame.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareResultContinuation extends ContinuationImpl {
    int label;
    Object result;
    final SwissPassMobileUpdater owner;

    public PrepareResultContinuation(SwissPassMobileUpdater swissPassMobileUpdater, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = swissPassMobileUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the resume point in the low bits, e.g. label 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.prepareResult(this);
    }
}
