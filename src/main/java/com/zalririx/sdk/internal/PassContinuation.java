/*
 * Keeps the suspended state of PassApiClient.updatePass, with an extra PassApiClient field next to
 * the step label and the resume value.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.pass.Pass;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PassContinuation extends ContinuationImpl {
    public PassApiClient intermediary;
    public final PassApiClient owner;
    public Object result;

    public int label;

    public PassContinuation(PassApiClient passApiClient, ContinuationImpl continuation) {
        super(continuation);
        owner = passApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // The casts on null select the updatePass overload that takes a String and a Pass.
        return owner.updatePass((String) null, (Pass) null, (ContinuationImpl) this);
    }
}
