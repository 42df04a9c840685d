/*
 * Resumption state for UserPaymentsApiImpl.createPaymentMethod, holding the resumed result and a
 * label.
 */
package com.zalririx.sdk.internal;

import app.continuations.Continuation;
import app.coroutines.Continuation2;

public final class CreatePaymentMethodContinuation extends Continuation2 {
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
        // Re-enters createPaymentMethod with null for both other arguments and this object as
        // continuation; its value, suspended marker included, goes back unwrapped.
        result = this.owner.createPaymentMethod(null, null, this);
        return result;
    }
}
