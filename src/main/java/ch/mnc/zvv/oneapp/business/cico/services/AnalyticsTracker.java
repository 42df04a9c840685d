/*
 * Resume state for CompanionPassSync.syncCompanionTravellers, holding the awaited result, the
 * label and three saved locals.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class AnalyticsTracker extends Continuation2 {
    Object result;
    int label;
    Object local0;
    Object local1;
    Object local2;
    final CompanionPassSync this$0;

    public AnalyticsTracker(CompanionPassSync sync, Continuation2 completion) {
        super(completion);
        this.this$0 = sync;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flagging the label as a resume lets the re-entered call continue from those locals
        // despite its two null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncCompanionTravellers(null, null, this);
    }
}
