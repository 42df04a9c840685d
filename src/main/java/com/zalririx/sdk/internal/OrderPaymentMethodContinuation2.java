/*
 * Keeps the resume value of a suspended UserPaymentsApiImpl.orderPaymentMethod call. invokeSuspend
 * stores it and re-enters that method with this object.
 */
package com.zalririx.sdk.internal;

public final class OrderPaymentMethodContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final UserPaymentsApiImpl this$0;
    public int label;

    public OrderPaymentMethodContinuation2(UserPaymentsApiImpl userPaymentsApiImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = userPaymentsApiImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null here; only this continuation is passed along.
        return this.this$0.orderPaymentMethod(null, null, this);
    }
}
