/*
 * Resumption state for the one-argument UserPaymentsApiImpl.createPaymentProfile overload, with a
 * paymentsApi slot beside the result and label.
 */
package com.zalririx.sdk.internal;

import app.continuations.Continuation;
import app.coroutines.Continuation2;

public final class CreatePaymentProfileContinuation2 extends Continuation2 {
    public UserPaymentsApiImpl paymentsApi;
    public Object result;
    public int label;
    public final UserPaymentsApiImpl owner;

    public CreatePaymentProfileContinuation2(UserPaymentsApiImpl userPaymentsApiImpl, Continuation continuation) {
        super(continuation);
        this.owner = userPaymentsApiImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The sign bit set on label tells the owner this call resumes rather than starts; its
        // value is returned unwrapped.
        return this.owner.createPaymentProfile(this);
    }
}
