package ch.sbb.swisspass;

import coroutines.Continuation2;

/**
 * Holds resumption state for SwissPassMobileManager.activate. The label and result fields carry
 * its progress between suspensions.
 */
public final class RegisterContinuation extends Continuation2 {
    int label;
    Object result;
    final SwissPassMobileManager owner;

    public RegisterContinuation(SwissPassMobileManager swissPassMobileManager, continuation.Continuation completion) {
        this.owner = swissPassMobileManager;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption, not a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.owner.activate(this);
    }
}
