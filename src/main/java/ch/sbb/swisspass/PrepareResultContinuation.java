package ch.sbb.swisspass;

import coroutines.Continuation2;

/**
 * Holds resumption state for SwissPassMobileUpdater.prepareResult. The label and result fields
 * carry its progress between suspensions.
 */
public final class PrepareResultContinuation extends Continuation2 {
    int label;
    Object result;
    final SwissPassMobileUpdater owner;

    public PrepareResultContinuation(SwissPassMobileUpdater swissPassMobileUpdater, continuation.Continuation completion) {
        this.owner = swissPassMobileUpdater;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.prepareResult(this);
    }
}
