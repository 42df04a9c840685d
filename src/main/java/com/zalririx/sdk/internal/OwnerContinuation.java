/*
 * Keeps the suspended state of PaymentApiClient.submitPaymentMethod and re-enters that method with
 * itself on resume.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public final PaymentApiClient owner;

    public int label;
    public Object result;

    public OwnerContinuation(PaymentApiClient paymentApiClient, ContinuationImpl continuation) {
        super(continuation);
        owner = paymentApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Both data arguments are null here; only the continuation is passed on.
        return owner.submitPaymentMethod(null, null, this);
    }
}
