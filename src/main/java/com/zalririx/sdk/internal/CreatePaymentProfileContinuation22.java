/*
 * Resumption state for the three-argument UserPaymentsApiImpl.createPaymentProfile overload,
 * keeping a paymentsApi slot, the resumed result and a label.
 */
package com.zalririx.sdk.internal;

import app.continuations.Continuation;
import app.coroutines.Continuation2;

public final class CreatePaymentProfileContinuation22 extends Continuation2 {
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
        // Re-enters that overload with two null arguments and this object, returning its value
        // unwrapped.
        return this.owner.createPaymentProfile(null, null, this);
    }
}
