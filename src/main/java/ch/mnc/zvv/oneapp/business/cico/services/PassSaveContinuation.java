package ch.mnc.zvv.oneapp.business.cico.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PassSaveContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object local0;
    final CompanionSyncService this$0;

    public PassSaveContinuation(CompanionSyncService service, Continuation completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Flagging the resume keeps updateCompanionsBatch at its stored label, with local0
        // preserved between suspensions.
        return this.this$0.updateCompanionsBatch(this);
    }
}
