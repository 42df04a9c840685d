/*
 * Resume state for CompanionSyncService.checkForExpiredCompanions with five saved locals;
 * invokeSuspend flags the label as resumed and re-enters with a null argument, relying on those
 * locals.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class JourneyCheckContinuation extends Continuation2 {
    Object result;
    int label;
    Object local0;
    Object local1;
    Object local2;
    Object local3;
    Object local4;
    final CompanionSyncService this$0;

    public JourneyCheckContinuation(CompanionSyncService service, Continuation2 completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkForExpiredCompanions(null, this);
    }
}
