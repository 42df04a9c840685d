/*
 * Resume state for CompanionSyncService.deleteExistingCompanionPasses with one saved local;
 * invokeSuspend records the awaited result, flags the label as resumed and re-enters the method
 * with this object.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class CicoBindingViewHolder extends Continuation2 {
    Object result;
    int label;
    Object local0;
    final CompanionSyncService this$0;

    public CicoBindingViewHolder(CompanionSyncService service, Continuation2 completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteExistingCompanionPasses(this);
    }
}
