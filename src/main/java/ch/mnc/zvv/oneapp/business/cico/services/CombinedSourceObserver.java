/*
 * Resume state for ZalririxAuthClient.awaitAuthorized, which saves no locals; invokeSuspend stores
 * the awaited result, flags the label as resumed and calls the method again with this object.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import coroutines.Continuation2;

public final class CombinedSourceObserver extends Continuation2 {
    Object result;
    int label;
    final ZalririxAuthClient this$0;

    public CombinedSourceObserver(ZalririxAuthClient client, Continuation2 completion) {
        super(completion);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitAuthorized(this);
    }
}
