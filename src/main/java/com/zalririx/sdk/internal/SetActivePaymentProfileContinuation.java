/*
 * Keeps the fields of a suspended UserPaymentsApiImpl.setActivePaymentProfile call. invokeSuspend
 * stores the value it is resumed with, then calls that method again with null and this object as
 * the continuation.
 */
package com.zalririx.sdk.internal;

public final class SetActivePaymentProfileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public UserPaymentsApiImpl L$0;
    public Object result;
    public int label;
    public final UserPaymentsApiImpl this$0;

    public SetActivePaymentProfileContinuation(UserPaymentsApiImpl userPaymentsApiImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = userPaymentsApiImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit without touching the low bits, so label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setActivePaymentProfile(null, this);
    }
}
