/*
 * Resume state for CompanionSyncService.fetchEligibleProducts, which keeps no locals across its
 * pause; invokeSuspend stores the result, flags the label and calls the method again with itself.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class ArticleItem extends Continuation2 {
    Object result;
    int label;
    final CompanionSyncService this$0;

    public ArticleItem(CompanionSyncService service, Continuation2 completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchEligibleProducts(this);
    }
}
