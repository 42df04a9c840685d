/*
 * Coroutine frame for SwissPassMobileManager.checkAccountStatus with no saved values;
 * invokeSuspend stores the result and calls checkAccountStatus again with this frame.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecurityElementContinuation extends ContinuationImpl {
    int label;
    Object result;
    final SwissPassMobileManager owner;

    public SecurityElementContinuation(SwissPassMobileManager swissPassMobileManager, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = swissPassMobileManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the resume point in the low bits, e.g. label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkAccountStatus(this);
    }
}
