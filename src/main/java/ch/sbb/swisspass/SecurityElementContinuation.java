package ch.sbb.swisspass;

import coroutines.Continuation2;

/**
 * Holds resumption state for SwissPassMobileManager.checkAccountStatus. The label and result
 * fields carry its progress between suspensions.
 */
public final class SecurityElementContinuation extends Continuation2 {
    int label;
    Object result;
    final SwissPassMobileManager owner;

    public SecurityElementContinuation(SwissPassMobileManager swissPassMobileManager, continuation.Continuation completion) {
        this.owner = swissPassMobileManager;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkAccountStatus(this);
    }
}
