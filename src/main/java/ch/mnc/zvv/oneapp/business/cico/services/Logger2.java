/*
 * Resume state for CompanionSyncService.getAllCompanionsWithContext with one saved local;
 * invokeSuspend stores the result, flags the label as resumed and re-enters the method with
 * itself.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class Logger2 extends Continuation2 {
    Object result;
    int label;
    Object local0;
    final CompanionSyncService this$0;

    public Logger2(CompanionSyncService service, Continuation2 completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getAllCompanionsWithContext(this);
    }
}
