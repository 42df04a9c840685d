/*
 * Resume state for CompanionSyncService.fetchAvailableCompanions, which saves no locals;
 * invokeSuspend stores the result, flags the label as resumed and re-enters the method with
 * itself.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class PassListContinuation extends Continuation2 {
    Object result;
    int label;
    final CompanionSyncService this$0;

    public PassListContinuation(CompanionSyncService service, Continuation2 completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAvailableCompanions(this);
    }
}
