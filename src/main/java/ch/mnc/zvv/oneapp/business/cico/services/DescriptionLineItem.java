/*
 * Resume state for CompanionPassSync.syncStudentPass with three saved locals; invokeSuspend flags
 * the label as resumed and re-enters with null arguments, relying on those locals.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class DescriptionLineItem extends Continuation2 {
    Object result;
    int label;
    Object local0;
    Object local1;
    Object local2;
    final CompanionPassSync this$0;

    public DescriptionLineItem(CompanionPassSync sync, Continuation2 completion) {
        super(completion);
        this.this$0 = sync;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncStudentPass(null, null, this);
    }
}
