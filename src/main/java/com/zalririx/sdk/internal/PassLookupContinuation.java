/*
 * Keeps the suspended state of PassApiClient.cancelPass and re-enters that method with itself when
 * resumed.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PassLookupContinuation extends ContinuationImpl {
    public PassApiClient intermediary;
    public int label;
    public final PassApiClient owner;
    public Object result;

    public PassLookupContinuation(PassApiClient passApiClient, ContinuationImpl continuation) {
        super(continuation);
        owner = passApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume, while the step number stays in the low bits.
        label |= Integer.MIN_VALUE;
        return owner.cancelPass(null, null, this);
    }
}
