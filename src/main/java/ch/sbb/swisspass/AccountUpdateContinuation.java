/*
 * Coroutine frame for AuthRepository.reauthenticate, keeping three saved values, the resume label
 * and the latest result; invokeSuspend stores the result and re-enters reauthenticate with this
 * frame.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountUpdateContinuation extends ContinuationImpl {
    Object savedArg0;
    Object savedArg1;
    Object savedArg2;
    int label;
    Object result;
    final AuthRepository owner;

    public AccountUpdateContinuation(AuthRepository authRepository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the resume point in the low bits, e.g. label 3 becomes
        // 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reauthenticate(null, null, this);
    }
}
