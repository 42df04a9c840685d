/*
 * Continuation for getTransactions: resuming saves the result, sets label's top bit and calls
 * getTransactions again with this object.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetTransactionsContinuation extends ContinuationImpl {
    /**
     * Written on each resume before re-entry; read nowhere in this class.
     */
    public Object result;
    public final PreviewHistoricalDataProviderImpl repository;
    public int label;

    public GetTransactionsContinuation(PreviewHistoricalDataProviderImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getTransactions(null, this);
    }
}
