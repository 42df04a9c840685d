/*
 * Keeps the resume value of a suspended UserPaymentsApiImpl.getPaymentProfile call. invokeSuspend
 * records it and calls getPaymentProfile again with this object.
 */
package com.zalririx.sdk.internal;

public final class PaymentProfileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final UserPaymentsApiImpl this$0;
    public int label;

    public PaymentProfileContinuation(UserPaymentsApiImpl userPaymentsApiImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = userPaymentsApiImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getPaymentProfile(this);
    }
}
