/*
 * Resume state for CompanionPassSync.syncCompanionTravellersWithPasses with two saved locals;
 * invokeSuspend stores the awaited result, flags the label as resumed and re-enters the method
 * with itself.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class PassQueryContinuation extends Continuation2 {
    Object result;
    int label;
    Object local0;
    Object local1;
    final CompanionPassSync this$0;

    public PassQueryContinuation(CompanionPassSync sync, Continuation2 completion) {
        super(completion);
        this.this$0 = sync;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncCompanionTravellersWithPasses(this);
    }
}
