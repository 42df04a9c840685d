/*
 * Continuation for a suspended PassApiClient.fetchPasses call: on resume it stores the incoming
 * value, sets label's sign bit and calls fetchPasses with null and itself, returning that call's
 * result.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusIncidentItem extends ContinuationImpl {
    public int label;
    public Object result;
    public final PassApiClient passApiClient;

    public StatusIncidentItem(PassApiClient passApiClient, ContinuationImpl continuation) {
        super(continuation);
        this.passApiClient = passApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.passApiClient.fetchPasses(null, this);
    }
}
