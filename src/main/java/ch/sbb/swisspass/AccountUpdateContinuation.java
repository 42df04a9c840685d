package ch.sbb.swisspass;

import coroutines.Continuation2;

/**
 * Holds resumption state for AuthRepository.reauthenticate. The label and result fields carry its
 * progress between suspensions.
 */
public final class AccountUpdateContinuation extends Continuation2 {
    Object savedArg0;
    Object savedArg1;
    Object savedArg2;
    int label;
    Object result;
    final AuthRepository owner;

    public AccountUpdateContinuation(AuthRepository authRepository, continuation.Continuation completion) {
        this.owner = authRepository;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reauthenticate(null, null, this);
    }
}
