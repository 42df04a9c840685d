/*
 * Continuation for CustomerCareProviderImpl.send: on resume it saves the result, sets label's sign
 * bit and re-enters send with null and itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendContinuation extends ContinuationImpl {
    public Object result;
    public final CustomerCareProviderImpl owner;
    public int label;

    public SendContinuation(CustomerCareProviderImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The value from send, possibly a suspension marker, is returned unchanged.
        return this.owner.send(null, this);
    }
}
