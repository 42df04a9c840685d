/*
 * Continuation for CustomerCareRepository.sendCustomerCareRequest, recording the resumed result
 * and label and calling the method again with itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendCustomerCareRequestContinuation extends ContinuationImpl {
    public Object result;
    public final CustomerCareRepository owner;
    public int label;

    public SendCustomerCareRequestContinuation(CustomerCareRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE has only the top bit set, so OR flags label without clearing its lower
        // bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendCustomerCareRequest(null, this);
    }
}
