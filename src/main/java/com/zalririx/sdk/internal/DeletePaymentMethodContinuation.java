/*
 * Keeps the resume value of a suspended UserPaymentsApiImpl.deletePaymentMethod call.
 * invokeSuspend stores it and calls that method again with this object.
 */
package com.zalririx.sdk.internal;

public final class DeletePaymentMethodContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final UserPaymentsApiImpl this$0;
    public int label;

    public DeletePaymentMethodContinuation(UserPaymentsApiImpl userPaymentsApiImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = userPaymentsApiImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The two leading arguments are null here; the continuation is the only thing handed over.
        return this.this$0.deletePaymentMethod(null, null, this);
    }
}
