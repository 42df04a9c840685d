package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for createPaymentMethod. The owner's return value, suspension marker included, is
 * returned unchanged.
 */
public final class CreatePaymentMethodContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserPaymentsApiImpl owner;

    public CreatePaymentMethodContinuation(UserPaymentsApiImpl userPaymentsApiImpl, Continuation continuation) {
        super(continuation);
        this.owner = userPaymentsApiImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        result = this.owner.createPaymentMethod(null, null, this);
        return result;
    }
}
