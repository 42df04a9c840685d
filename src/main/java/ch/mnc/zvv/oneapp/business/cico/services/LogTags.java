/*
 * Resume state for CompanionSyncService.validateCompanionAttachments with one saved local;
 * invokeSuspend flags the label as resumed and re-enters with a null argument, relying on that
 * local.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class LogTags extends Continuation2 {
    Object result;
    int label;
    Object local0;
    final CompanionSyncService this$0;

    public LogTags(CompanionSyncService service, Continuation2 completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.validateCompanionAttachments(null, this);
    }
}
