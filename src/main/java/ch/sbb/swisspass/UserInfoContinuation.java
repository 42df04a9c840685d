/*
 * Coroutine frame for AuthRepository.logout with no saved values; invokeSuspend stores the result
 * and calls logout again with this frame.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserInfoContinuation extends ContinuationImpl {
    int label;
    Object result;
    final AuthRepository owner;

    public UserInfoContinuation(AuthRepository authRepository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the resume point in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.logout(this);
    }
}
