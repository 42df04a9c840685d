/*
 * Keeps the suspended state of PassApiClient.deletePass and re-enters that method with itself on
 * resume.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringPairContinuation extends ContinuationImpl {
    public final PassApiClient owner;
    public int label;
    public Object result;


    public StringPairContinuation(PassApiClient passApiClient, ContinuationImpl continuation) {
        super(continuation);
        owner = passApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Both Strings are null on re-entry; the casts on null select the overload that takes two
        // Strings.
        return owner.deletePass((String) null, (String) null, (ContinuationImpl) this);
    }
}
