/*
 * Keeps the state of a suspended getActivePaymentProfile call on a UserPaymentsApiImpl. When
 * invoked, invokeSuspend stores the resume value in result and calls that method again with this
 * object as its continuation.
 */
package com.zalririx.sdk.internal;

public final class ActivePaymentProfileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public UserPaymentsApiImpl L$0;
    public Object result;
    public final UserPaymentsApiImpl repository;
    public int label;

    public ActivePaymentProfileContinuation(UserPaymentsApiImpl userPaymentsApiImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = userPaymentsApiImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so a label of 2 becomes 0x80000002
        // and its low bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getActivePaymentProfile(this);
    }
}
