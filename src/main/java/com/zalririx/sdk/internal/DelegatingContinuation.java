/*
 * Keeps the suspended state of StsClient.requestPasswordToken and re-enters that method once the
 * awaited step finishes.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public final StsClient owner;

    public int label;
    public Object result;

    public DelegatingContinuation(StsClient stsClient, ContinuationImpl continuation) {
        super(continuation);
        owner = stsClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit flags a resume, while the low bits still hold the step number.
        label |= Integer.MIN_VALUE;
        return owner.requestPasswordToken(null, null, null, null, null, this);
    }
}
