package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for the createPaymentProfile overload with two arguments before the continuation.
 */
public final class CreatePaymentProfileContinuation22 extends ContinuationImpl {
    public UserPaymentsApiImpl paymentsApi;
    public Object result;
    public int label;
    public final UserPaymentsApiImpl owner;

    public CreatePaymentProfileContinuation22(UserPaymentsApiImpl userPaymentsApiImpl, Continuation continuation) {
        super(continuation);
        this.owner = userPaymentsApiImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.createPaymentProfile(null, null, this);
    }
}
