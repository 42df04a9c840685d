/*
 * Holds the resumption state for the suspending resetSession: L$0 and L$1 keep values across a
 * suspension, and label records where to continue. invokeSuspend stores the delivered result, sets
 * the sign bit of label and re-enters resetSession with this object.
 */
package ch.mnc.zvv.oneapp.business.services;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final SwissPassSessionHelper service;

    public SyncContinuation(SwissPassSessionHelper swissPassSessionHelper, ContinuationImpl continuation) {
        super(continuation);
        this.service = swissPassSessionHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.resetSession(this);
    }
}
