/*
 * Continuation for StsClient.revokeToken, keeping the resumed result and a flagged label across
 * suspension and re-entering revokeToken with itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RevokeTokenContinuation extends ContinuationImpl {
    public Object result;
    public final StsClient owner;
    public int label;

    public RevokeTokenContinuation(StsClient client, ContinuationImpl continuation) {
        super(continuation);
        this.owner = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Label 0 becomes Integer.MIN_VALUE; label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.revokeToken(null, null, this);
    }
}
