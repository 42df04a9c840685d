package ch.mnc.zvv.oneapp.business.cico.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArticleItem extends ContinuationImpl {
    Object result;
    int label;
    final CompanionSyncService this$0;

    public ArticleItem(CompanionSyncService service, Continuation completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Carries no saved locals, so fetchEligibleProducts resumes using only the label and
        // result.
        return this.this$0.fetchEligibleProducts(this);
    }
}
