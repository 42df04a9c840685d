/*
 * Resume state for CompanionSyncService.getAvailableCompanionCount, keeping the saved int limit
 * and the label; re-entry passes 0, leaving the saved limit as the value to continue with.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class CountContinuation extends Continuation2 {
    int limit;
    int label;
    Object result;
    final CompanionSyncService this$0;

    public CountContinuation(CompanionSyncService service, Continuation2 completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getAvailableCompanionCount(0, this);
    }
}
