package ch.mnc.zvv.oneapp.business.cico.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PassListContinuation extends ContinuationImpl {
    Object result;
    int label;
    final CompanionSyncService this$0;

    public PassListContinuation(CompanionSyncService service, Continuation completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // With no saved locals, fetchAvailableCompanions resumes from only the label and the
        // delivered result.
        return this.this$0.fetchAvailableCompanions(this);
    }
}
